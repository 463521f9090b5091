package unnamed;

/**
 * 
 * 运动页面的消息实体类
 * 
 * @ClassName: SportMessage
 */
public class SportMessage {

    /**
     * Type code used in the item click listener to pick the action for this message.
     */
    private int type;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息的图标
     */
    private int iconRes;
    /**
     * No setter exists in this class, so the status stays 0 and getStatus() always returns 0.
     */
    private int status = 0;

    /**
     * @return the type 
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the iconRes
     */
    public int getIconRes() {
        return iconRes;
    }

    /**
     * @param iconRes the iconRes to set
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
    
    public int getStatus() {
        return status;
    }
}
