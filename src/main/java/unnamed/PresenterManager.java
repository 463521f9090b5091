package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the screens that own a presenter, and makes a screen's presenter from its type argument.
 */
public class PresenterManager {

	private static final PresenterManager INSTANCE = new PresenterManager();

	private final Map<Class<?>, BaseView> views = new HashMap<Class<?>, BaseView>();

	public static PresenterManager getInstance() {
		return INSTANCE;
	}

	public synchronized void register(Class<?> clazz, BaseView view) {
		views.put(clazz, view);
	}

	public synchronized void unregister(Class<?> clazz) {
		views.remove(clazz);
	}

	public MvpPresenter createPresenter(Class<?> clazz) {
		try {
			return (MvpPresenter) clazz.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("cannot create presenter " + clazz, e);
		}
	}

	/** The class of the index-th type argument of the nearest generic superclass of obj. */
	public static Class<?> getTypeArgument(Object obj, int index) {
		Class<?> c = obj.getClass();
		while (c != null) {
			Type t = c.getGenericSuperclass();
			if (t instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[index];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
				if (arg instanceof ParameterizedType) {
					return (Class<?>) ((ParameterizedType) arg).getRawType();
				}
			}
			c = c.getSuperclass();
		}
		return null;
	}
}
