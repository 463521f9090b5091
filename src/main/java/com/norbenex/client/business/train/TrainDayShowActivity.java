/*
 * Shows one day of a training task, read only, by hosting a TrainDetailFragment. onCreate binds
 * the views, registers in ActivityStack and adds the fragment, then lets the presenter parse the
 * intent. The presenter answers through showTaskInfo, which sets the day title and passes the task
 * to the fragment as its arguments. onDestroy unbinds, destroys the presenter and removes the
 * activity from the stack.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.business.train.view.TrainDetailFragment;
import com.norbenex.client.domain.mvpframelib.frame.MvpFragmentActivity;

import unnamed.ActivityStack;
import unnamed.CyclingTextUtils;
import android.support.v4.app.FragmentTransaction;
import unnamed.MvpView;
import unnamed.TrainDayShowContract;
import unnamed.TrainDayShowPresenter;

public class TrainDayShowActivity extends MvpFragmentActivity<TrainDayShowPresenter> implements TrainDayShowContract.View {
       
    @Bind(R.id.title_view_id)
    TextView _titleView;
    
    private TrainDetailFragment detailFragment;

        public TrainDayShowActivity() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public MvpView getPresenterView() {
            return this;
        }
        
        /**
         * 返回
         */
        @OnClick(R.id.back_btn_id)
        public void onBack(){
            finish();
        }
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_train_day_readonly);
            ButterKnife.bind(this);
            ActivityStack.getInstance().add(this);
            
            // The fragment is created before parseIntent, so detailFragment already exists if the
            // presenter calls showTaskInfo during parsing.
            setupFragment();
            presenter.parseIntent(getIntent());
        }
        
        private void setupFragment() {
            detailFragment = new TrainDetailFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_view_id, detailFragment);
            fragmentTransaction.commit();
        }

        @Override
        public void showTaskInfo(TrainTaskInfo taskInfo) {
            // A null task leaves both the title and the fragment unchanged.
            if (taskInfo != null) {
                // The task's day value fills the train_day_format_label format string.
                _titleView.setText(String.format(getString(
                        R.string.train_day_format_label), taskInfo.getDay()));
                
                Bundle bundle = new Bundle();
                // The task is stored under intent_data, so whatever reads these arguments must use
                // that key.
                bundle.putSerializable("intent_data", taskInfo);
                
                detailFragment.setArguments(bundle);
            }
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showMessage(String message) {
            if (!TextUtils.isEmpty(message)) {
                CyclingTextUtils.showToast(getContext(), message);
            }
        }

        @Override
        public Context getContext() {
            return this;
        }
        
    	@Override
    	protected void onDestroy() {
    	    super.onDestroy();
        	    ButterKnife.unbind(this);
        	    
        	    presenter.destroy();
    		ActivityStack.getInstance().remove(this);
    	}

}
