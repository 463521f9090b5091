/*
 * Turns Chinese text into lowercase pinyin without tone marks, one character at a time, using a
 * single shared pinyin4j format. Characters with several readings use the first one, and
 * characters without a reading are copied unchanged. Results are joined without separators, so
 * "你好a" becomes "nihaoa".
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter{
	
	private static PinyinConverter instance;
	private HanyuPinyinOutputFormat format = null;

	private PinyinConverter(){
		initFormat();
	} 
	
	private void initFormat(){
		format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// With WITH_V, ü is written as v, so 女 becomes "nv".
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
	}
	
	public static PinyinConverter getInstance(){
		if(instance == null){
			instance = new PinyinConverter();
		}
		
		return instance;
	}
	
	/**
	 * 将汉字转换为汉语拼音
	 * @param chinese　汉字
	 * @return　转换后的汉语拼音
	 */
	public String toPinyin(String chinese) {
		
		// Input for which StringUtils.isEmpty holds is returned as it is.
		if(StringUtils.isEmpty(chinese)){
			return chinese;
		}
		
		StringBuffer sb = new StringBuffer();
		
		for(int i=0; i< chinese.length(); i++){
			sb.append(charToPinyin(chinese.charAt(i)));
		}
		
		return sb.toString();
    }
	
	private String charToPinyin(char ch){
		
		String[] pinyinArray = null;
		
		try {
			pinyinArray = PinyinHelper.toHanyuPinyinStringArray(ch, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		
		// pinyin4j gives null for characters it has no reading for, and a format exception also
		// leaves null; in both cases the character itself is kept.
		if(pinyinArray == null){
			return String.valueOf(ch);
		}
		
		//获取第一个
		return pinyinArray[0];
	}

}
