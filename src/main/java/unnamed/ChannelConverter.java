package unnamed;

/** 码表所在通道的数值与文字 */
public class ChannelConverter {

	public static String toChannel(short ch) {
		return String.valueOf(ch & 0xffff);
	}
}
