package com.norbenex.client.club.view.fragment;

/**
 * 关注过的俱乐部：和"我的俱乐部"同一个列表(我所在的俱乐部和关注的俱乐部，可取消关注)
 */
public class ClubFollowedFragment extends ClubMyFragment {
}
