package unnamed;

/**
 * Base of the presenters: holds the view between attachView and detachView.
 */
public class MvpPresenter<V extends MvpView> {

	protected V view;

	public void attachView(V view) {
		this.view = view;
	}

	public void detachView() {
		view = null;
	}
}
