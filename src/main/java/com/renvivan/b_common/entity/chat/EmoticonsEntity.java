/*
 * Holds an emoticon's drawable id and its text code; both are fixed by the constructor and only
 * read afterwards.
 */
package com.renvivan.b_common.entity.chat;

/**
 * 一个表情：图片（drawable 资源 id）和它在文字里的代码，如 "[f001]"
 */
public class EmoticonsEntity {
    private int icon;
    private String name;

    public EmoticonsEntity(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
