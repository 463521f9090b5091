/*
 * Turns emoji text codes in a string into inline image spans. The codes come from a string-array
 * resource, and each is paired by index with a drawable ID in EmojiInfo.EMOJI_SMILEY. The
 * constructor builds a code-to-resource map and a single alternation regex once. The three replace
 * methods share that regex and map and differ only in how they size the image: original size, 0.75
 * scale, or a square of a given size. Null or empty input comes back as "".
 */
package com.norbenex.client.keyborad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.norbenex.client.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyParser {
    private  Context mContext;
    public static final int DEFAULT_SMILEY_TEXTS = R.array.smiley_texts;

    /** 表情的字符串数组  */
    private String[] mSmileyTexts;
    /** 表情字符串对应的资源ID */
    private HashMap<String, Integer> mSmileyToRes;
    /** 匹配表情的正则 */
    private Pattern mPattern;

    /**
     * The order matters: mSmileyTexts must be loaded before the map and the pattern are built from
     * it.
     */
    public SmileyParser(Context mContext) {
        this.mContext = mContext;
        mSmileyTexts  = mContext.getResources().getStringArray(DEFAULT_SMILEY_TEXTS);
        mSmileyToRes  = buildSmileyToRes();
        mPattern      = buildPattern();

    }

    /** 构建表情字符串对应的资源ID */
    private HashMap<String, Integer> buildSmileyToRes() {
        // Codes and drawables are paired by position, so both arrays must have the same length. If
        // a code appears twice, the later entry overwrites the earlier one in the map.
        if (EmojiInfo.EMOJI_SMILEY.length != mSmileyTexts.length) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }

        HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(mSmileyTexts.length);
        for (int i = 0; i < mSmileyTexts.length; i++) {
            smileyToRes.put(mSmileyTexts[i], EmojiInfo.EMOJI_SMILEY[i]);
        }

        return smileyToRes;
    }

    /** 构建正则  */
    private Pattern buildPattern() {
        //构建的正则表达式
        StringBuilder patternString = new StringBuilder(mSmileyTexts.length * 3);
        // Builds "(code1|code2|...)" with each code quoted, so bracket or other regex characters
        // in a code match literally. The last '|' is then swapped for ')'. Alternatives are tried
        // in array order, so a code that is a prefix of a later code wins wherever both match.
        patternString.append('(');
        for (String s : mSmileyTexts) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    /** 按表情图标原始大小显示表情 */
    public CharSequence replace(CharSequence text) {
        // Spans are laid on a copy of the text. The original characters stay in place, so
        // getText().toString() still returns the codes.
        if (text != null && !text.toString().equals("")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            //获取匹配器
            Matcher matcher = mPattern.matcher(text);
            while (matcher.find()) {//逐个匹配表情
                // Every match is one of the codes the map was built from, so this lookup finds an
                // entry.
                int resId = mSmileyToRes.get(matcher.group());
                //用图片替换表情文字
                builder.setSpan(new ImageSpan(mContext,resId),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text =builder;
        } else {
            text = "";
        }
        return text;
    }

    /** 按表情图标0.75倍大小显示表情 */
    public CharSequence replaceSmallEmoji(CharSequence text) {
        if (text != null && !text.toString().equals("")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            //获取匹配器
            Matcher matcher = mPattern.matcher(text);
            while (matcher.find()) {//逐个匹配表情
                int resId = mSmileyToRes.get(matcher.group());

                // 替换
                Drawable emoji = mContext.getResources().getDrawable(resId);
                // Scales each dimension to 0.75 and truncates, so a 48 by 50 drawable gets bounds
                // of 36 by 37.
                emoji.setBounds(0, 0, Double.valueOf(emoji.getIntrinsicWidth() * 0.75).intValue(),
                        Double.valueOf(emoji.getIntrinsicHeight() * 0.75).intValue());

                // ALIGN_BOTTOM lines the image up with the bottom of the text line rather than its
                // baseline.
                ImageSpan imageSpan = new ImageSpan(emoji, ImageSpan.ALIGN_BOTTOM);
                //用图片替换表情文字
                builder.setSpan(imageSpan,matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text =builder;
        } else {
            text = "";
        }
        return text;
    }

    /** 按指定大小显示表情 */
    public CharSequence replace (CharSequence text,int size){
        if (text != null && !text.toString().equals("")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            //获取匹配器
            Matcher matcher = mPattern.matcher(text);

            while (matcher.find()) {//逐个匹配表情
                int resId = mSmileyToRes.get(matcher.group());
                // The drawable is decoded and scaled again for every match, so each occurrence
                // gets its own size-by-size bitmap, stretched to a square whatever its aspect.
                Bitmap iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
                //设置大小
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(iconBitmap, size, size, true);

                //用图片替换表情文字
                builder.setSpan(new ImageSpan(mContext,scaleBitmap),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text =builder;
        } else {
            text = "";
        }
        return text;
    }



    //判断字符串中是否包含表情
    public boolean containsKey(String key){
        // Returns true as soon as any code appears anywhere in the string; it does not check that
        // the whole string is a code.
        Matcher matcher = mPattern.matcher(key);
        return  matcher.find();

    }



}
