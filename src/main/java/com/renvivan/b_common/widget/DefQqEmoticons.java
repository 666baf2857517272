/*
 * Builds the default emoticon set once at class load. It fills an ordered list for the picker and
 * a shared code-to-drawable map, which EditTextTool reads to show codes as pictures.
 */
package com.renvivan.b_common.widget;

import com.renvivan.b_common.R;
import com.renvivan.b_common.entity.chat.EmoticonsEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 默认表情：5 页共 112 个，每页最后一个是删除键（"[delete]".."[delete4]"）；
 * 表情代码 "[f001]".."[f107]" 对应图片 face_001..face_107。
 */
public class DefQqEmoticons {

    private static final int FACES = 107;
    /**
     * Positions in the combined 112-entry list that hold a delete key instead of a face.
     */
    private static final int[] DELETE_AT = {23, 47, 71, 95, 111};

    /** 代码 -> 图片 */
    public static final Map<String, Integer> sQqEmoticonHashMap = new HashMap<>();
    private static final List<EmoticonsEntity> ALL = new ArrayList<>();

    static {
        int face = 1;
        int delete = 0;
        for (int i = 0; i < FACES + DELETE_AT.length; i++) {
            String name;
            int icon;
            // i 0..22 give faces 1..23, i 23 gives "[delete]", and i 24 resumes at face 24. Later
            // keys are "[delete1]".."[delete4]", and all of them map to the same drawable.
            if (delete < DELETE_AT.length && i == DELETE_AT[delete]) {
                name = delete == 0 ? "[delete]" : "[delete" + delete + "]";
                icon = R.drawable.emoticon_delete;
                delete++;
            } else {
                name = String.format(Locale.US, "[f%03d]", face);
                icon = drawable(String.format(Locale.US, "face_%03d", face));
                face++;
            }
            ALL.add(new EmoticonsEntity(icon, name));
            sQqEmoticonHashMap.put(name, icon);
        }
    }

    public static List<EmoticonsEntity> mData() {
        // Returns a new list, so callers can't reorder or resize the shared one.
        return new ArrayList<>(ALL);
    }

    private static int drawable(String name) {
        try {
            Field field = R.drawable.class.getField(name);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing face drawable makes class initialization fail.
            throw new IllegalStateException(e);
        }
    }
}
