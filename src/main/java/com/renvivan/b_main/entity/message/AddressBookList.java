/*
 * Holds the list of AddressBookEntity items that GymFragment scans to decide a tapped member's
 * friend status.
 */
package com.renvivan.b_main.entity.message;

import java.util.List;

public class AddressBookList {

    private List<AddressBookEntity> list;

    public List<AddressBookEntity> getList() {
        return list;
    }

    public void setList(List<AddressBookEntity> list) {
        this.list = list;
    }
}
