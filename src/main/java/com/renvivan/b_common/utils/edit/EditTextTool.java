/*
 * Chat input helpers kept as one shared instance: they swap the plus and send buttons as text
 * appears, run touch-outside checks through a single EditHelper call, and handle emoticons. An
 * emoticon is its bracketed code text with an ImageSpan laid over it, so the text still holds
 * plain codes while it shows pictures. extractMessageByRegular finds codes in a message. The
 * TextView addImg turns those codes into pictures in order. deleteChar removes a whole code when
 * an image ends at the cursor.
 */
package com.renvivan.b_common.utils.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivan.b_common.widget.DefQqEmoticons;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天输入相关：发送键与加号互换、触点判断、表情图片的插入与删除。通过 INSTANCE 调用。
 */
public class EditTextTool {

    public static final EditTextTool INSTANCE = new EditTextTool();

    /**
     * Matches "[", then one or more characters that are not brackets, then "]". "[f001]" matches,
     * "[]" does not, and in "[[f001]" only "[f001]" matches.
     */
    private static final Pattern EMOTICON = Pattern.compile("\\[[^\\[\\]]+\\]");

    private EditTextTool() {
    }

    /**
     * 有文字时显示发送键、隐藏加号，没有文字时反过来
     */
    public void setListener(final EditText editText, final ImageView add, final TextView send) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as empty and keeps the plus
                // button. Visibility changes only on edits, not when the listener is attached.
                boolean empty = s.toString().trim().length() == 0;
                add.setVisibility(empty ? View.VISIBLE : View.GONE);
                send.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** 触点在输入框之外时为 true */
    public boolean isShouldUpEditText(EditText editText, MotionEvent event) {
        return EditHelper.INSTANCE.isShouldUpView(editText, event);
    }

    /** 触点在“按住 说话”之外时为 true */
    public boolean isShouldUpSpeak(TextView speak, MotionEvent event) {
        return EditHelper.INSTANCE.isShouldUpView(speak, event);
    }

    /** 触点在输入栏之外时为 true（收起键盘） */
    public boolean isShouldHideKeyboard(View view, MotionEvent event) {
        return EditHelper.INSTANCE.isShouldUpView(view, event);
    }

    /**
     * 删除光标前的一个字，光标前是表情时删掉整个表情
     */
    public void deleteChar(EditText editText) {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        // getSelectionStart is -1 without a cursor and 0 at the very start, so in either case
        // there is nothing before it to delete.
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        // The range widens to the start of any image span that ends exactly at the cursor. With
        // "hi[f001]" spanned over 2..8 and the cursor at 8, start moves from 7 to 2 and the whole
        // code is deleted.
        for (ImageSpan span : text.getSpans(start, end, ImageSpan.class)) {
            if (text.getSpanEnd(span) == end) {
                start = Math.min(start, text.getSpanStart(span));
            }
        }
        text.delete(start, end);
    }

    /**
     * 在光标处插入表情：文字是表情代码，显示成图片
     */
    public void addImg(EditText editText, int res, String code, Context context) {
        SpannableString emoticon = new SpannableString(code);
        // The span is exclusive at both ends, so text typed beside the emoticon stays outside the
        // image.
        emoticon.setSpan(new ImageSpan(drawable(context, res, editText.getLineHeight())), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clamped because getSelectionStart returns -1 when there is no cursor.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, emoticon);
    }

    /**
     * 把 TextView 文字里的表情代码显示成图片（不认识的代码保持文字）
     */
    public void addImg(TextView textView, List<String> codes, Context context) {
        if (codes.isEmpty()) {
            return;
        }
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        for (String code : codes) {
            Integer res = DefQqEmoticons.sQqEmoticonHashMap.get(code);
            // Each search starts after the previous match, so repeated codes pair with successive
            // occurrences. For "[f001]a[f001]" the second search starts at 6 and finds 7. A code
            // that is not found leaves from unchanged.
            int start = text.indexOf(code, from);
            if (start < 0) {
                continue;
            }
            from = start + code.length();
            // An unknown code still advances from but gets no span, so it shows as text.
            if (res != null) {
                spannable.setSpan(new ImageSpan(drawable(context, res, textView.getLineHeight())), start, from, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /**
     * 文字里的表情代码（"[...]"），按出现的顺序
     */
    public List<String> extractMessageByRegular(String message) {
        List<String> codes = new ArrayList<>();
        if (message == null) {
            return codes;
        }
        Matcher matcher = EMOTICON.matcher(message);
        while (matcher.find()) {
            codes.add(matcher.group());
        }
        return codes;
    }

    private Drawable drawable(Context context, int res, int size) {
        Drawable drawable = context.getResources().getDrawable(res);
        // A non-positive line height falls back to the drawable's own height, and the bounds are
        // square either way.
        int side = size > 0 ? size : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, side, side);
        return drawable;
    }
}
