/*
 * Mutable pair that links an opcode id to a menu id, set through the constructor or the setters.
 */
package com.cyvirel.app.models.menu;

public class MenuOpcode {

    public int opCodeId;

    public int menuId;

    public MenuOpcode(int opCodeId, int menuId){
        this.opCodeId = opCodeId;
        this.menuId = menuId;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getOpCodeId() {
        return opCodeId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setOpCodeId(int opCodeId) {
        this.opCodeId = opCodeId;
    }

}
