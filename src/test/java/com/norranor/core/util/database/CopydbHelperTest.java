package com.norranor.core.util.database;

import android.database.sqlite.SQLiteDatabase;

import com.norranor.AppTest;
import com.norranor.core.bean.AddressBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bundled address database, read with HomeAddressActivity's own queries.
 */
public class CopydbHelperTest extends AppTest {

    private static List<String> names(List<AddressBean> list) {
        List<String> names = new ArrayList<>();
        for (AddressBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    private static AddressBean named(List<AddressBean> list, String name) {
        for (AddressBean bean : list) {
            if (bean.getName().equals(name)) {
                return bean;
            }
        }
        throw new AssertionError(name + " not in " + names(list));
    }

    @Test
    public void provincesCitiesAndDistricts() {
        CopydbHelper helper = new CopydbHelper();
        SQLiteDatabase db = helper.openDatabase(context());
        String children = "select * from templeGlCate where type_key_ = ? and parent_id_ = ?";

        List<AddressBean> provinces = helper.cursorToList(db, "select * from templeGlCate where depth_ = ?", new String[]{"1"});
        assertTrue(names(provinces).contains("广东省"));
        List<AddressBean> cities = helper.cursorToList(db, children, new String[]{"CityCate", named(provinces, "广东省").getId()});
        assertTrue(names(cities).containsAll(List.of("广州市", "深圳市", "东莞市")));
        assertTrue(names(helper.cursorToList(db, children, new String[]{"CityCate", named(cities, "深圳市").getId()})).contains("南山区"));
        assertEquals(0, helper.cursorToList(db, children, new String[]{"CityCate", named(cities, "东莞市").getId()}).size());
        db.close();

        // opened again, the copy already made is used
        db = helper.openDatabase(context());
        assertEquals(provinces.size(), helper.cursorToList(db, "select * from templeGlCate where depth_ = ?", new String[]{"1"}).size());
        db.close();
    }
}
