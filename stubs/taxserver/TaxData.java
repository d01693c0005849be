// Stand-in for the data of the server behind Contonts.BASE_URL (the calls API.md lists):
// the in-memory state TaxServer works on, and the seed it starts with.
package taxserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Everything the server knows. TaxServer reads and changes it under the lock of this object.
 */
class TaxData {

    /** groupId of a user who is on no group's passport list. */
    static final String NO_GROUP = "00000000";

    static class Traveller {
        String passportNo, familyName, nickName;
    }

    static class Group {
        String groupId, groupNo, leaderName, travelAgency, nationality;
        List<Traveller> passports = new ArrayList<>();
        Map<String, String> texts = new LinkedHashMap<>();   // groupEavs: type -> content
        String airportGuide;                                  // airEavs guideContent
    }

    static class User {
        String id, account, passWord;
        String nickName = "", familyName = "", profix = "", sex = "", birthday = "", phone = "", email = "";
        String weiXinNo = "", passportNo = "", groupId = NO_GROUP;
        Map<String, String> addr = new LinkedHashMap<>();     // addrPo
    }

    static class SmsCode {
        String code;
        long madeAt;
    }

    /** A country (typeKey ProductCate, depth 1) or a refund company (typeKey taxRefundCompany, parent = country). */
    static class Cate {
        String id, name, typeKey, parentId, addr;
        int depth;
        String desc = "", airReturnTax = "", cardReturnTax = "", siteReturnTax = "", secuTaxReturnTax = "";
    }

    static class Step {
        String id, name;
    }

    static class Template {
        String id, name, key, companyId, image;
        long createTime;
        List<Step> steps = new ArrayList<>();
    }

    static class ServiceType {
        String id, key, name, detail;
    }

    static class Service {
        String id, typeId, name, cnRate, usRate, detail;
        long createTime;
    }

    static class Upload {
        String imageUrl = "", taxAreaId = "", barCode = "";
    }

    static class Form {
        String id, account, groupId, cateId, taxId;
        long createTime;
        List<Upload> uploads = new ArrayList<>();
    }

    static class Item {
        String formId;
        double price;
    }

    static class Order {
        String id, account, serviceId, status, describe, groupId;
        long createTime;
        double total;
        List<Item> items = new ArrayList<>();
    }

    static class Charge {
        String id, orderId, channel;
        long amount, created;
    }

    static class Media {
        String type;
        byte[] bytes;
    }

    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();          // account -> user
    final Map<String, String> sessions = new HashMap<>();           // sid -> account
    final Map<String, SmsCode> smsCodes = new HashMap<>();          // account -> last code
    final Map<String, Cate> cates = new LinkedHashMap<>();
    final Map<String, Template> templates = new LinkedHashMap<>();
    final Map<String, ServiceType> serviceTypes = new LinkedHashMap<>();
    final Map<String, Service> services = new LinkedHashMap<>();
    final Map<String, Form> forms = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Charge> charges = new LinkedHashMap<>();
    final Map<String, String> siteConfigs = new LinkedHashMap<>();
    final Map<String, Media> media = new HashMap<>();                // path under upload/media/ -> file
    long nextId = 10001;

    String newId() {
        return String.valueOf(nextId++);
    }

    Group groupOfPassport(String passportNo) {
        for (Group g : groups.values()) {
            for (Traveller t : g.passports) {
                if (t.passportNo.equalsIgnoreCase(passportNo)) {
                    return g;
                }
            }
        }
        return null;
    }

    Traveller traveller(Group g, String passportNo) {
        for (Traveller t : g.passports) {
            if (t.passportNo.equalsIgnoreCase(passportNo)) {
                return t;
            }
        }
        return null;
    }

    /** The seed: one group, one demo account in it, sixteen countries (companies and templates for the first three), the services and texts. */
    void seed() {
        Group g = new Group();
        g.groupId = "G0001";
        g.groupNo = "TG20240501";
        g.leaderName = "王海";
        g.travelAgency = "环球旅行社";
        g.nationality = "中国";
        g.passports.add(traveller("E12345678", "张", "伟"));
        g.passports.add(traveller("E23456789", "李", "娜"));
        g.passports.add(traveller("E34567890", "王", "芳"));
        g.texts.put("groupTaxRefundTip", "<h3>" + g.groupNo + " 团退税提示</h3><p>领队" + g.leaderName
                + "提醒：购物时请向商家索取退税单，并保留小票；离境前在机场海关盖章。</p>");
        g.texts.put("teamDiscountInformation", "<h3>" + g.groupNo + " 团打折信息</h3><p>巴黎老佛爷百货凭本团团号享 10% 折扣。</p>");
        g.texts.put("taxRefundDictionary", "<h3>税单词典</h3><p>VAT：增值税；Tax Free Form：退税单；Customs Stamp：海关盖章。</p>");
        g.airportGuide = "<h3>" + g.groupNo + " 离境机场退税指导</h3><p>戴高乐机场 T2E：先到海关退税柜台盖章，"
                + "再到环球蓝联柜台领取退税款，或投递信用卡退税信封。</p>";
        groups.put(g.groupId, g);

        // The seeded demo account is the only user when the server starts. All users, sessions,
        // forms, orders and charges live only in these maps, so everything registered or uploaded
        // is gone once the process ends and the next start reseeds.
        User u = new User();
        u.id = newId();
        u.account = "13800000000";
        u.passWord = "e14fcd72fc01736928c70c08a0328de5";   // MD5 of 123456
        u.phone = "13800000000";
        u.familyName = "张";
        u.nickName = "伟";
        u.sex = "man";
        u.birthday = "1990-01-01";
        u.passportNo = "E12345678";
        u.groupId = g.groupId;
        u.addr.put("zipcode", "100010");
        users.put(u.account, u);

        Cate fr = country("1001", "法国", "12", "10.8", "11.5", "9.6", "12");
        Cate de = country("1002", "德国", "14.5", "13", "13.8", "12", "14.5");
        Cate it = country("1003", "意大利", "11.6", "10.2", "10.9", "9.5", "11.6");
        country("1004", "西班牙", "13", "11.7", "12.4", "10.4", "13");
        country("1005", "荷兰", "13", "11.5", "12.2", "10.2", "13");
        country("1006", "比利时", "12.5", "11", "11.8", "9.8", "12.5");
        country("1007", "奥地利", "13", "11.6", "12.3", "10.3", "13");
        country("1008", "瑞士", "6", "5.2", "5.6", "4.6", "6");
        country("1009", "葡萄牙", "14", "12.5", "13.2", "11", "14");
        country("1010", "希腊", "14", "12.4", "13.1", "11", "14");
        country("1011", "瑞典", "15", "13.4", "14.2", "11.8", "15");
        country("1012", "丹麦", "16", "14.3", "15.1", "12.6", "16");
        country("1013", "芬兰", "14", "12.5", "13.2", "11", "14");
        country("1014", "挪威", "19", "17", "18", "15", "19");
        country("1015", "捷克", "14", "12.5", "13.2", "11", "14");
        country("1016", "爱尔兰", "13", "11.6", "12.3", "10.3", "13");
        Cate gbFr = company("2001", "环球蓝联 Global Blue", fr, "Paris, 8 Rue de Rivoli");
        Cate plFr = company("2002", "Planet 退税", fr, "Paris, 40 Boulevard Haussmann");
        Cate gbDe = company("2003", "环球蓝联 Global Blue", de, "Berlin, Kurfürstendamm 21");
        Cate ptIt = company("2004", "Premier Tax Free", it, "Milano, Via Monte Napoleone 8");
        template("3001", "Global Blue 纸质退税单", "globalBluePaper", gbFr, "护照信息", "条形码", "商品信息", "购物小票");
        template("3002", "Global Blue 电子退税单", "globalBlueDigital", gbFr, "条形码", "商品信息");
        template("3003", "Planet 退税单", "planetPaper", plFr, "护照信息", "条形码", "商品信息");
        template("3004", "Global Blue 德国退税单", "globalBlueDe", gbDe, "条形码", "商品信息", "购物小票");
        template("3005", "Premier 退税单", "premierPaper", ptIt, "条形码", "商品信息");

        ServiceType auto = serviceType("1", "automaticQuotation", "自动报价",
                "<p>按张计价：选择税单后即刻算出价格，付款后由我们代办退税。</p>");
        ServiceType manual = serviceType("2", "manualQuotation", "人工报价",
                "<p>描述您的需求，客服审核税单后给出报价。</p>");
        service("5001", auto, "单张税单代办", "50", "6.5", "<p>每张税单 ￥50，退税到账后通知您。</p>");
        service("5002", auto, "加急税单代办", "80", "10.4", "<p>每张税单 ￥80，48 小时内递交。</p>");
        service("5003", manual, "复杂税单人工处理", "按需报价", "", "<p>多国、多公司或有误的税单，由客服人工报价。</p>");

        siteConfigs.put("systemWebChat", "TaxRefundService");
        siteConfigs.put("systemEmail", "service@example.com");
        siteConfigs.put("euroToRmb", "7.8");
        siteConfigs.put("rmbToEuro", "0.128");
        siteConfigs.put("airReturnTax", "10.8");
        siteConfigs.put("cardReturnTax", "11.5");
        siteConfigs.put("siteReturnTax", "9.6");
        siteConfigs.put("secuTaxReturnTax", "12");
        siteConfigs.put("comprehensiveTaxRefundGuide", "<h3>综合退税指南</h3><p>1. 同一商家当日消费满额可退税；"
                + "2. 向商家索取退税单并填写护照信息；3. 离境时海关盖章；4. 选择现金、信用卡或税单代办服务领取退税款。</p>");
        siteConfigs.put("freeInformation", "<h3>打折信息</h3><p>自由行用户：欧洲各大奥特莱斯每年 1 月、7 月换季打折。</p>");
        siteConfigs.put("teamDiscountInformation", "<h3>团队打折信息</h3><p>加入旅游团后可查看本团合作商家的折扣。</p>");
        siteConfigs.put("taxRefundDictionary", "<h3>税单词典</h3><p>VAT：增值税；Refund：退款；Receipt：购物小票。</p>");
    }

    private static Traveller traveller(String passportNo, String familyName, String nickName) {
        Traveller t = new Traveller();
        t.passportNo = passportNo;
        t.familyName = familyName;
        t.nickName = nickName;
        return t;
    }

    private Cate country(String id, String name, String desc, String air, String card, String site, String secuTax) {
        Cate c = new Cate();
        c.id = id;
        c.name = name;
        c.typeKey = "ProductCate";
        c.depth = 1;
        c.desc = desc;
        c.airReturnTax = air;
        c.cardReturnTax = card;
        c.siteReturnTax = site;
        c.secuTaxReturnTax = secuTax;
        cates.put(id, c);
        return c;
    }

    private Cate company(String id, String name, Cate country, String addr) {
        Cate c = new Cate();
        c.id = id;
        c.name = name;
        c.typeKey = "taxRefundCompany";
        c.depth = 2;
        c.parentId = country.id;
        c.addr = addr;
        cates.put(id, c);
        return c;
    }

    private void template(String id, String name, String key, Cate company, String... stepNames) {
        Template t = new Template();
        t.id = id;
        t.name = name;
        t.key = key;
        t.companyId = company.id;
        t.createTime = System.currentTimeMillis();
        for (int i = 0; i < stepNames.length; i++) {
            Step step = new Step();
            step.id = id + "0" + (i + 1);      // template 3001: steps 300101, 300102, ...
            step.name = stepNames[i];
            t.steps.add(step);
        }
        t.image = "template/" + id + ".png";
        Media m = new Media();
        m.type = "image/png";
        m.bytes = formPicture(Integer.parseInt(id));
        media.put(t.image, m);
        templates.put(id, t);
    }

    /** A plain placeholder picture of a template: one solid colour, after the template id. */
    private static byte[] formPicture(int seed) {
        BufferedImage img = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((seed % 7) / 7f, 0.5f, 0.8f));
        g.fillRect(0, 0, 240, 320);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private ServiceType serviceType(String id, String key, String name, String detail) {
        ServiceType t = new ServiceType();
        t.id = id;
        t.key = key;
        t.name = name;
        t.detail = detail;
        serviceTypes.put(id, t);
        return t;
    }

    private void service(String id, ServiceType type, String name, String cnRate, String usRate, String detail) {
        Service s = new Service();
        s.id = id;
        s.typeId = type.id;
        s.name = name;
        s.cnRate = cnRate;
        s.usRate = usRate;
        s.detail = detail;
        s.createTime = System.currentTimeMillis();
        services.put(id, s);
    }
}
