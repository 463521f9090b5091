package unnamed;

/**
 * The view side of an MVP pair: what a presenter talks to.
 */
public interface MvpView {
}
