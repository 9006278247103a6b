/*
 * Three parallel static tables of emoji data, plus a lookup map from text code to drawable id that
 * is filled once when the class loads. faceName and faceId each hold 41 entries, 17 emoji codes
 * followed by 24 stick codes; faceNickName holds 24 names, the same count as the stick codes.
 */
package com.norverex.eplatform.english.ui.widget.spanview;

import com.norverex.eplatform.english.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情数据：文字代码(faceName)、图片(faceId)、大表情名称(faceNickName)
 * 0-16 为小表情，17-40 为大表情
 */
public class EmojiData {

    public static final String[] faceName = {
            "[emoji_00]", "[emoji_01]", "[emoji_02]", "[emoji_03]", "[emoji_04]", "[emoji_05]",
            "[emoji_06]", "[emoji_07]", "[emoji_08]", "[emoji_09]", "[emoji_10]", "[emoji_11]",
            "[emoji_12]", "[emoji_13]", "[emoji_14]", "[emoji_15]", "[emoji_16]",
            "[stick_01]", "[stick_02]", "[stick_03]", "[stick_04]", "[stick_05]", "[stick_06]",
            "[stick_07]", "[stick_08]", "[stick_09]", "[stick_10]", "[stick_11]", "[stick_12]",
            "[stick_13]", "[stick_14]", "[stick_15]", "[stick_16]", "[stick_17]", "[stick_18]",
            "[stick_19]", "[stick_20]", "[stick_21]", "[stick_22]", "[stick_23]", "[stick_24]"};

    /**
     * Entries line up with faceName by index; reordering or adding to one array without the other
     * changes which image a code shows.
     */
    public static final int[] faceId = {
            R.drawable.emoji_1f100, R.drawable.emoji_1f101, R.drawable.emoji_1f102, R.drawable.emoji_1f103,
            R.drawable.emoji_1f104, R.drawable.emoji_1f105, R.drawable.emoji_1f106, R.drawable.emoji_1f107,
            R.drawable.emoji_1f108, R.drawable.emoji_1f109, R.drawable.emoji_1f10a, R.drawable.emoji_1f10b,
            R.drawable.emoji_1f10c, R.drawable.emoji_1f10d, R.drawable.emoji_1f10e, R.drawable.emoji_1f10f,
            R.drawable.emoji_1f110,
            R.drawable.emoji_1f1e0, R.drawable.emoji_1f1e1, R.drawable.emoji_1f1e2, R.drawable.emoji_1f1e3,
            R.drawable.emoji_1f1e4, R.drawable.emoji_1f1e5, R.drawable.emoji_1f1e6, R.drawable.emoji_1f1e7,
            R.drawable.emoji_1f1e8, R.drawable.emoji_1f1e9, R.drawable.emoji_1f1ea, R.drawable.emoji_1f1eb,
            R.drawable.emoji_1f1ec, R.drawable.emoji_1f1ed, R.drawable.emoji_1f1ee, R.drawable.emoji_1f1ef,
            R.drawable.emoji_1f1f0, R.drawable.emoji_1f1f1, R.drawable.emoji_1f1f2, R.drawable.emoji_1f1f3,
            R.drawable.emoji_1f1f4, R.drawable.emoji_1f1f5, R.drawable.emoji_1f1f6, R.drawable.emoji_1f1f7};

    public static final String[] faceNickName = {
            "开心", "大笑", "加油", "点赞", "鼓掌", "好棒", "厉害", "学霸",
            "晚安", "早安", "谢谢", "再见", "惊讶", "害羞", "思考", "努力",
            "冠军", "满分", "读书", "听写", "棒棒哒", "收到", "来了", "完成"};

    /** 文字代码 -> 图片 */
    public static final Map<String, Integer> staticFaceInfo = new HashMap<>();

    static {
        // The loop runs over faceName and reads faceId at the same index, so faceId must be at
        // least as long or class initialization fails; a repeated code would keep the later id.
        for (int i = 0; i < faceName.length; i++) {
            staticFaceInfo.put(faceName[i], faceId[i]);
        }
    }
}
