package unnamed;

/**
 * a friend's remark changed, heard by the remark page.
 */
public class ModifyRemarkEvent {
}
