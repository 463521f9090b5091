/*
 * Builds a popup menu out of three pieces a subclass supplies: a content view, the ListView inside
 * it, and a MenuAdapter. The constructor calls initMenu, which calls those abstract methods before
 * any subclass fields are assigned, so implementations must work from their arguments alone. Items
 * are added or cleared through the base, which notifies the adapter; a row tap goes to
 * MenuItemClickListener, which reports to the listener and dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class PopupMenuBase {
	private Context context;
	private final String tag = "CustomMenu";
	
	private ListView listView;
	/**
	 * These package-private fields are read by MenuItemClickListener when a row is tapped.
	 */
	View contentView;
	PopupWindow popupWindow;
	OnMenuItemSelectedListener listener;
	
	MenuAdapter adapter;
	
	
	public PopupMenuBase(Context context){
		this.context = context;
		initMenu();
	}
	
//____________________________________________________Public Method_________________________________________________________
	public void initMenu(){
		// Calling initMenu again replaces the view, adapter and popup, so earlier items are
		// dropped.
		contentView  = createContentView(context);
		adapter = createAdapter(context);
		listView = findListView(contentView);
		contentView.setFocusableInTouchMode(true);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		// The popup wraps its content and is focusable, so it takes key and touch focus while
		// shown.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background lets the content layout's own look show and allows a touch
		// outside the popup to dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
	
	/**
	 * The parameter order differs from MenuAdapter.addItem: icon comes first here and id last.
	 */
	public void addItem(int icon,String content,int id){
		adapter.addItem(id,content,icon);
		adapter.notifyDataSetChanged();
	}
	
	public void clearItems(){
		adapter.clear();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 显示菜单控件
	 * 
	 * @param anchor 锚点控件
	 */
	public void show(View anchor){
		// Shows the popup below the anchor, aligned to its bottom-left corner.
		popupWindow.showAsDropDown(anchor);
	}
	
	/**	 
	 * @param listener 项点击处理函数
	 */
	public void setListener(OnMenuItemSelectedListener listener){
		this.listener = listener;
	}
	
	
//_______________Abstract Medthod___________________________________________________________________________________________
	/**
	 * 创建弹出菜单的View视图
	 * 
	 * @param context
	 * @return
	 */
	public abstract View createContentView(Context context);
	
	/**
	 * 在 contentView 中找出 ListView控件
	 * 
	 * @param view
	 * @return
	 */
	public abstract ListView findListView(View view);
	
	/**
	 * 创建菜单项的适配器
	 * 
	 * @param context
	 * @return
	 */
	public abstract MenuAdapter createAdapter(Context context);
}
