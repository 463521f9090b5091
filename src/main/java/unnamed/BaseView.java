package unnamed;

/**
 * Marks the screens (MvpActivity, MvpFragment, MvpFragmentActivity) that own a presenter.
 */
public interface BaseView {
}
