package com.example.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.CardAdapter;
import app.animation.CardDragCallback;
import app.animation.CardItem;
import app.animation.CardOrderComparator;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The search home's card manager: every card with its visibility (tap the eye to toggle) in the
 * order of the visible ids given in the "list" extra, hidden ones last; drag to reorder. OK returns
 * the visible ids in their new order under "list".
 */
public class CardManager extends Activity {

    public ArrayList<CardItem> cards = new ArrayList<>();
    public ArrayList<String> order;
    public CardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_manager);
        order = getIntent().getStringArrayListExtra("list");
        if (order == null) {
            order = new ArrayList<>(SearchActivity.CARDS);
        }
        String[] labels = getResources().getStringArray(R.array.search_card_labels);
        for (int i = 0; i < SearchActivity.CARDS.size(); i++) {
            CardItem item = new CardItem();
            item.id = SearchActivity.CARDS.get(i);
            item.label = labels[i];
            item.visible = order.contains(item.id);
            cards.add(item);
        }
        Collections.sort(cards, new CardOrderComparator(this, 0));
        adapter = new CardAdapter(this);
        RecyclerView list = findViewById(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new ItemTouchHelper(new CardDragCallback(this)).attachToRecyclerView(list);
        findViewById(R.id.ok).setOnClickListener(v -> {
            ArrayList<String> visible = new ArrayList<>();
            for (CardItem item : cards) {
                if (item.visible) {
                    visible.add(item.id);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", visible));
            finish();
        });
    }
}
