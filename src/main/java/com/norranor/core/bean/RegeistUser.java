/*
 * Form model for user registration, holding string fields for names, account, contact details,
 * address parts, passport and SMS code. checkAttrsIsNull validates the required fields in a fixed
 * order and returns the first error message it hits, or null when every checked field is filled.
 * Along the way it resets empty optional fields to empty strings.
 */
package com.norranor.core.bean;

import com.norranor.core.util.CheckUtils;

public class RegeistUser {

    /**
     * groupNo, like leaderName, travelAgency, type, weiXinNo, confirmPwd and passWord, is not
     * examined by checkAttrsIsNull.
     */
    private String groupNo;
    private String account;
    /**
     * The empty-string defaults keep these fields non-null when no setter runs. ciName, ciRid,
     * prName and prRid are still required, so their empty default fails validation.
     */
    private String addr = "";
    private String arName = "";
    private String arRid = "";
    private String birthday;
    private String ciName = "";
    private String ciRid = "";
    private String confirmPwd;
    private String email;
    private String familyName;
    private String im = "";
    private String leaderName;
    private String nickName;
    private String passportNo;
    private String passWord;
    private String phone;
    private String prName = "";
    private String prRid = "";
    private String profix = "";
    private String sex;
    private String smsCode;
    private String travelAgency;
    private String type;
    private String zipcode;
    private String weiXinNo="";

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getArName() {
        return arName;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public String getArRid() {
        return arRid;
    }

    public void setArRid(String arRid) {
        this.arRid = arRid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCiName() {
        return ciName;
    }

    public void setCiName(String ciName) {
        this.ciName = ciName;
    }

    public String getCiRid() {
        return ciRid;
    }

    public void setCiRid(String ciRid) {
        this.ciRid = ciRid;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIm() {
        return im;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrName() {
        return prName;
    }

    public void setPrName(String prName) {
        this.prName = prName;
    }

    public String getProfix() {
        return profix;
    }

    public void setProfix(String profix) {
        this.profix = profix;
    }

    public String getPrRid() {
        return prRid;
    }

    public void setPrRid(String prRid) {
        this.prRid = prRid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public void setTravelAgency(String travelAgency) {
        this.travelAgency = travelAgency;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeiXinNo() {
        return weiXinNo;
    }

    public void setWeiXinNo(String weiXinNo) {
        this.weiXinNo = weiXinNo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * 验证用户类的属性是否合法
     *
     * @return 返回null说明合法 否则 返回错误消息
     */
    public String checkAttrsIsNull() {
        // errorMsg stays null unless a check fails; once it is set, the else-if chains skip every
        // later check, so only the first missing field is reported.
        String errorMsg = null;

        // Checks run in this order: nickName, familyName and account, then birthday, ciName, ciRid
        // and email, then passportNo, phone, prName, prRid and zipcode, then sex and smsCode. For
        // example, with nickName set but familyName empty, the family-name message comes back and
        // account is never looked at.
        if (CheckUtils.isEmpty(nickName)) {
            errorMsg = "名不能为空";
        } else if (CheckUtils.isEmpty(familyName)) {
            errorMsg = "姓不能为空";
        } else if (CheckUtils.isEmpty(account)) {
            errorMsg = "帐号不能为空";
        } else {
            // optional fields are normalized to empty strings
            if (CheckUtils.isEmpty(addr)) {
                // This reset only happens after the name and account checks pass, so a call that
                // fails earlier leaves a null addr, arName or arRid as it was.
                addr = "";
            }
            if (CheckUtils.isEmpty(arName)) {
                arName = "";
            }
            if (CheckUtils.isEmpty(arRid)) {
                arRid = "";
            }
            if (CheckUtils.isEmpty(birthday)) {
                errorMsg = "出生日期不能为空";
            } else if (CheckUtils.isEmpty(ciName)) {
                // ciName, ciRid, prName and prRid all return the same address message, so the
                // result does not say which part is missing.
                errorMsg = "地址不能为空";
            } else if (CheckUtils.isEmpty(ciRid)) {
                errorMsg = "地址不能为空";
            } else if (CheckUtils.isEmpty(email)) {
                errorMsg = "邮箱不能为空";
            } else {
                // im, and profix further down, are reset only when every check before them has
                // passed.
                if (CheckUtils.isEmpty(im)) {
                    im = "";
                }
                if (CheckUtils.isEmpty(passportNo)) {
                    errorMsg = "护照号不能为空";
                } else if (CheckUtils.isEmpty(phone)) {
                    errorMsg = "手机号不能为空";
                } else if (CheckUtils.isEmpty(prName)) {
                    errorMsg = "地址不能为空";
                } else if (CheckUtils.isEmpty(prRid)) {
                    errorMsg = "地址不能为空";
                } else if (CheckUtils.isEmpty(zipcode)) {
                    errorMsg = "邮编不能为空";
                } else {
                    if (CheckUtils.isEmpty(profix)) {
                        profix = "";
                    }
                    // sex and smsCode are the last checks; if both are set, errorMsg is still null
                    // and the form counts as valid.
                    if (CheckUtils.isEmpty(sex)) {
                        errorMsg = "性别不能为空";
                    } else if (CheckUtils.isEmpty(smsCode)) {
                        errorMsg = "验证码不能为空";
                    }
                }
            }
        }
        return errorMsg;
    }

}
