package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import java.util.Date;
import java.util.Map;

/**
 * 参加训练：选开始时间和提醒：界面与presenter之间的约定
 */
public interface TrainCalendarContract {

	interface View extends MvpView {
		void showLoading();

		void hideLoading();

		void showMessage(String message);

		Context getContext();

		void showDateBackgrounds(Map<Date, Drawable> colorDates);

		void closePage();
	}
}
