package unnamed;

/**
 * 聊天中语音消息的播放状态: 是否在播放, 以及正在播放的播放器
 */
public class ChatAudioState {

	public interface Player {
		void stop();
	}

	public static boolean isPlaying = false;
	public static Player currentPlayer = null;
}
