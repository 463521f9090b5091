package unnamed;

import com.norbenex.client.message.EventChallengeStatusModel;

/**
 * 挑战状态变化(type 1: 加入了挑战)
 */
public class ChallengeEvent {
    public int type;
    public EventChallengeStatusModel statusModel;

    public ChallengeEvent(int type, EventChallengeStatusModel statusModel) {
        this.type = type;
        this.statusModel = statusModel;
    }
}
