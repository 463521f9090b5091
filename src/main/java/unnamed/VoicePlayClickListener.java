/*
 * Plays a chat voice message when its row is tapped. onClick first stops any voice already
 * playing, and a second tap on the same message only stops it. It then plays the local file for
 * sent or downloaded messages, or shows a toast for messages still downloading or failed, and a
 * failed message is refetched. play routes audio by the speaker setting, starts a MediaPlayer and
 * the icon animation, and marks received messages as read. stopPlaying undoes this and refreshes
 * the adapter. The static playing and current fields let a tap on any row stop the voice started
 * from another.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.norbenex.client.R;
import com.norbenex.client.business.chat.view.activity.ChatActivity;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener, ChatAudioState.Player {

    /**
     * Set by startAnimation and stopped by stopPlaying.
     */
    private AnimationDrawable animation = null;
    /**
     * Created by play; VoicePlayCompletionListener releases it and sets it to null when playback
     * ends.
     */
    MediaPlayer player = null;
    EMMessage message;
    VoiceMessageBody body;
    ImageView voiceIcon;
    ImageView unreadIcon;
    BaseAdapter adapter;
    Activity activity;
    public static boolean playing = false;
    public static VoicePlayClickListener current = null;
    private EMMessage.ChatType chatType;

    public VoicePlayClickListener(EMMessage message, ImageView iv, ImageView iv_read, BaseAdapter adapter,
            Activity activity, String username) {
        this.message = message;
        // The message body must be a VoiceMessageBody, or this cast throws ClassCastException.
        body = (VoiceMessageBody) message.getBody();
        this.unreadIcon = iv_read;
        this.adapter = adapter;
        this.voiceIcon = iv;
        this.activity = activity;
        chatType = message.getChatType();
    }

    public void stopPlaying() {
        animation.stop();
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
        } else {
            voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
        }
        if (player != null) {
            player.stop();
            player.release();
        }
        // Clears both the static flag and the shared ChatAudioState flag in one assignment.
        playing = ChatAudioState.isPlaying = false;
        ((ChatActivity) activity).playMsgId = null;
        // Refreshes the list so rows redraw without the playing state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 播放录音
     * 
     * @param filePath
     */
    public void play(String filePath) {
        File file = new File(filePath);
        // A missing file does nothing: no player, flags or animation are touched.
        if (file.exists()) {
            ((ChatActivity) activity).playMsgId = message.getMsgId();
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            player = new MediaPlayer();
            // With the speaker setting on, sound goes through the speakerphone on the ring stream;
            // otherwise it goes through the earpiece on the voice-call stream in in-call mode.
            if (ImManager2.getInstance().getSdkModel().getSettingMsgSpeaker()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                player.setAudioStreamType(AudioManager.STREAM_RING);
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }

            try {
                player.setDataSource(filePath);
                player.prepare();
                // The completion listener is set before start, so an early end still runs
                // stopPlaying.
                player.setOnCompletionListener(new VoicePlayCompletionListener(this));
                // If setDataSource or prepare throws, the catch below swallows it and none of the
                // lines from here on run.
                playing = ChatAudioState.isPlaying = true;
                current = this;
                ChatAudioState.currentPlayer = this;
                player.start();
                startAnimation();

                if (message.direct == EMMessage.Direct.RECEIVE) {
                    // 更新本地未读标志
                    try {
                        // Received messages are marked acked locally when played.
                        if (!message.isAcked) {
                            message.isAcked = true;
                        }
                    } catch (Exception e) {
                        message.isAcked = false;
                    }
                    // The icon is hidden and the message is marked listened only once, while it is
                    // still unlistened and its icon is visible.
                    if (!message.isListened() && unreadIcon != null && unreadIcon.getVisibility() == View.VISIBLE) {
                        unreadIcon.setVisibility(View.INVISIBLE);
                        EMChatManager.getInstance().setMessageListened(message);
                    }

                }
            } catch (Exception e) {
            }

        }
    }

    /** 聊天页录音或离开时停止播放 */
    public void stop() {
        stopPlaying();
    }

    private void startAnimation() {
        if (message.direct == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.anim.voice_from_icon);
        } else {
            voiceIcon.setImageResource(R.anim.voice_to_icon);
        }
        // The image resource set above must be an AnimationDrawable for this cast.
        animation = (AnimationDrawable) voiceIcon.getDrawable();
        animation.start();
    }

    @Override
    public void onClick(View v) {
        // Read first because both the in-progress and failed branches show it.
        String st = activity.getResources().getString(R.string.Is_download_voice_click_later);
        if (playing) {
            String msgId = ((ChatActivity) activity).playMsgId;
            // A tap on the message already playing only stops it; a tap on another message stops
            // the current one and goes on to play.
            if (msgId != null && msgId.equals(message.getMsgId())) {
                current.stopPlaying();
                return;
            } else {
                current.stopPlaying();
            }
        }
        // Sent messages go straight to play, which checks that the file exists.
        if (message.direct == EMMessage.Direct.SEND) {
            // 对本地语音消息文件的处理
            play(body.getLocalUrl());
        } else if (message.status == EMMessage.Status.SUCCESS) {
            File file = new File(body.getLocalUrl());
            // A downloaded message with no file on disk is only logged.
            if (file.exists() && file.isFile())
                play(body.getLocalUrl());
            else {
                EMLog.e("VoicePlayClickListener", "file not exist");

            }

        } else if (message.status == EMMessage.Status.INPROGRESS) {
            String s = new String();
            Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
        } else if (message.status == EMMessage.Status.FAIL) {
            Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
            // A failed message shows the toast and then starts a refetch, which refreshes the
            // adapter when it finishes.
            new MessageFetchTask(this).execute();
        }

    }
}
