/*
 * Lists topics a user can pick. The activity builds an ArrayAdapter that starts empty and passes a
 * TopicLoadCallback bound to itself to TopicRepository.requestTopics. TopicItemClickListener
 * handles taps on rows. The static getAdapter exposes the private adapter to code outside the
 * class, and the title bar's back button closes the screen.
 */
package com.norbenex.client.business.go.timeline;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.go.metadata.Topic;

import unnamed.TopicItemClickListener;
import unnamed.TopicLoadCallback;
import unnamed.TopicRepository;

/**
 * 话题
 */

public class TopicListActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView = null;
    private ArrayAdapter<Topic> adapter = null;

    public TopicListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ArrayAdapter getAdapter(TopicListActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topiclist);
        // initViews runs before loadTopics, so the adapter is already attached to the list when
        // topics are requested.
        initViews();
        loadTopics();
    }

    private void initViews(){
        listView = (ListView) findViewById(R.id.list);
        ((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.add_topic);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new TopicItemClickListener(this));

        // ArrayAdapter shows each Topic's toString() in the TextView with id topic_view inside
        // every topic_list_item_view row.
        adapter = new ArrayAdapter<>(this,R.layout.topic_list_item_view,R.id.topic_view);
        listView.setAdapter(adapter);
    }

    private void loadTopics(){
        // Only starts the request; nothing here waits for the result.
        TopicRepository.requestTopics(new TopicLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.secondary_page_title_back: {
                finish();
                break;
            }
        }
    }
}
