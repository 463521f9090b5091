/*
 * Connects CurrentClubFragment's twelve view fields and eight click listeners to its layout. A
 * view that is both a field and a click target is looked up once, cast into its field and given a
 * listener built from this binder and the target. The more button under the challenge rank is only
 * given a click listener and is never stored. Every lookup goes through findRequiredView, which
 * fails with the quoted description when the id is absent, so every id listed here must exist in
 * the layout. unbind nulls exactly the twelve fields that bind sets and leaves the listeners on
 * their views.
 */
package com.norbenex.client.club.view.fragment;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ClubIconClickListener;
import unnamed.ClubRankClickListener;
import unnamed.ClubMessageClickListener;
import unnamed.ClubMenuClickListener;
import unnamed.ClubActivityClickListener;
import unnamed.CurrentClubMemberClickListener;
import unnamed.ClubStatusClickListener;
import unnamed.ClubShowMoreClickListener;

public class CurrentClubFragment$$ViewBinder<T extends CurrentClubFragment> implements ButterKnife.ViewBinder<T> {

  public CurrentClubFragment$$ViewBinder() {
      // Boolean.FALSE unboxes to false, so the print never runs; the block only references Hack.
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
	  	  // The description pairs field mIconView with handler onClubIconClick, so a failed lookup
	  	  // names both.
	  	  android.view.View view = (android.view.View)finder.findRequiredView(source, R.id.club_icon_id, "field 'mIconView' and method 'onClubIconClick'");
	  	  target.mIconView = finder.castView(view, R.id.club_icon_id, "field 'mIconView'");
	  	  view.setOnClickListener(new ClubIconClickListener(this,target));
	  	  // The distance and member stat tiles are stored as fields only and get no listener.
	  	  target.mDistanceView = finder.castView((android.view.View)finder.findRequiredView(source, R.id.club_total_dis_id, "field 'mDistanceView'"), R.id.club_total_dis_id, "field 'mDistanceView'");
	  	  target.mMemberView = finder.castView((android.view.View)finder.findRequiredView(source, R.id.club_total_member_id, "field 'mMemberView'"), R.id.club_total_member_id, "field 'mMemberView'");
	  	  // The rank tile is both a field and a click target; its description names onClubList as
	  	  // the handler.
	  	  android.view.View view2 = (android.view.View)finder.findRequiredView(source, R.id.club_total_rank_id, "field 'mRankView' and method 'onClubList'");
	  	  target.mRankView = finder.castView(view2, R.id.club_total_rank_id, "field 'mRankView'");
	  	  view2.setOnClickListener(new ClubRankClickListener(this,target));
	  	  android.view.View view3 = (android.view.View)finder.findRequiredView(source, R.id.club_msg_btn_id, "field 'mClubMsgBtn' and method 'onMessage'");
	  	  target.mClubMsgBtn = finder.castView(view3, R.id.club_msg_btn_id, "field 'mClubMsgBtn'");
	  	  view3.setOnClickListener(new ClubMessageClickListener(this,target));
	  	  target.mListView = finder.castView((android.view.View)finder.findRequiredView(source, R.id.listview_id, "field 'mListView'"), R.id.listview_id, "field 'mListView'");
	  	  target.mClubNameView = finder.castView((android.view.View)finder.findRequiredView(source, R.id.cur_club_name_id, "field 'mClubNameView'"), R.id.cur_club_name_id, "field 'mClubNameView'");
	  	  android.view.View view4 = (android.view.View)finder.findRequiredView(source, R.id.menu_btn_id, "field 'mMenuBtn' and method 'onMenu'");
	  	  target.mMenuBtn = finder.castView(view4, R.id.menu_btn_id, "field 'mMenuBtn'");
	  	  view4.setOnClickListener(new ClubMenuClickListener(this,target));
	  	  android.view.View view5 = (android.view.View)finder.findRequiredView(source, R.id.activity_btn_id, "field 'mActivityBtn' and method 'onShowActivity'");
	  	  target.mActivityBtn = finder.castView(view5, R.id.activity_btn_id, "field 'mActivityBtn'");
	  	  view5.setOnClickListener(new ClubActivityClickListener(this,target));
	  	  android.view.View view6 = (android.view.View)finder.findRequiredView(source, R.id.member_btn_id, "field 'mMemberBtn' and method 'onMemberManager'");
	  	  target.mMemberBtn = finder.castView(view6, R.id.member_btn_id, "field 'mMemberBtn'");
	  	  view6.setOnClickListener(new CurrentClubMemberClickListener(this,target));
	  	  // The status button gets its listener for every user here; CurrentClubFragment enables
	  	  // or disables it later depending on the leader flag.
	  	  android.view.View view7 = (android.view.View)finder.findRequiredView(source, R.id.club_status_btn_id, "field 'mClubStatusBtn' and method 'onModifyClubStatus'");
	  	  target.mClubStatusBtn = finder.castView(view7, R.id.club_status_btn_id, "field 'mClubStatusBtn'");
	  	  view7.setOnClickListener(new ClubStatusClickListener(this,target));
	  	  // The message count view is bound as a field but gets no listener.
	  	  target.mImMsgCountView = finder.castView((android.view.View)finder.findRequiredView(source, R.id.club_msg_count_id, "field 'mImMsgCountView'"), R.id.club_msg_count_id, "field 'mImMsgCountView'");
	  	  ((android.view.View)finder.findRequiredView(source, R.id.challenge_rank_more_btn_id, "method 'onShowMore'")).setOnClickListener(new ClubShowMoreClickListener(this,target));
  	}

	@Override
	public void unbind(T target) {
	  	  // All twelve fields set in bind are cleared, including the public mImMsgCountView.
	  	  target.mIconView = null;
	  	  target.mDistanceView = null;
	  	  target.mMemberView = null;
	  	  target.mRankView = null;
	  	  target.mClubMsgBtn = null;
	  	  target.mListView = null;
	  	  target.mClubNameView = null;
	  	  target.mMenuBtn = null;
	  	  target.mActivityBtn = null;
	  	  target.mMemberBtn = null;
	  	  target.mClubStatusBtn = null;
	  	  target.mImMsgCountView = null;
  	}

}
