package unnamed;

/**
 * 约骑详细中选中的队员变化事件: 选中队员的名字
 */
public class TeamMemberChangeEvent {
	private String[] memberNames;

	public String[] getMemberNames() {
		return memberNames;
	}

	public void setMemberNames(String[] memberNames) {
		this.memberNames = memberNames;
	}
}
