/*
 * Maps each EmptyView.EmptyType ordinal to a small case number from 1 to 4, so a switch over the
 * enum can switch on plain ints.
 */
package unnamed;

import com.norbenex.client.customview.EmptyView;

public class EmptyTypeSwitchMap {
    public static final int[] $SwitchMap$com$norbenex$client$customview$EmptyView$EmptyType;

    static {
        // The array is sized to the enum's constant count at run time, and any ordinal with no
        // entry stays 0, which matches no case.
        $SwitchMap$com$norbenex$client$customview$EmptyView$EmptyType = new int[EmptyView.EmptyType.values().length];
        // Each assignment is guarded separately, so a constant missing at run time raises
        // NoSuchFieldError, which is ignored and leaves that slot at 0.
        try {
            $SwitchMap$com$norbenex$client$customview$EmptyView$EmptyType[EmptyView.EmptyType.FRIEND_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$norbenex$client$customview$EmptyView$EmptyType[EmptyView.EmptyType.MY_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$norbenex$client$customview$EmptyView$EmptyType[EmptyView.EmptyType.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$norbenex$client$customview$EmptyView$EmptyType[EmptyView.EmptyType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
