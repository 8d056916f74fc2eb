/*
 * Shows a horizontal list of font preview cards. Each card loads a font asset named by the
 * fontName string array, shows the signature text in that font, and follows typing in the
 * activity's static editText. Tapping a card applies that font to the activity's static textView.
 * Each card's text watcher is added when it is bound and removed when it is recycled.
 * onDestroyView detaches the adapter, which recycles the remaining cards so that none of their
 * watchers stay registered.
 */
package com.pelnerex.signaturemaker.signaturegenrater.free.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnerex.signaturemaker.signaturegenrater.free.Activity_Auto_Signature;
import com.pelnerex.signaturemaker.signaturegenrater.free.R;

public class Frag_Fonts extends Fragment {

    String[] ArrayString;
    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.frag_fonts, container, false);

        // Each entry must be an asset path that Typeface.createFromAsset can open. The log line
        // below needs at least two entries, or indexing throws.
        ArrayString = getResources().getStringArray(R.array.fontName);
        Log.e("string",ArrayString[1]);
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // The activity is kept as the context so that the adapter can reach its assets when
        // binding and on clicks.
        recyclerAdapter = new RecyclerAdapter(getActivity(), ArrayString);
        recyclerView.setAdapter(recyclerAdapter);


        return view;
    }

    @Override
    public void onDestroyView() {
        // Recycles the cards, so their watchers leave the static edit field with this view.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }
    class  RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyHolder> {
        Context context;
        String[] stringarray;


        public RecyclerAdapter(FragmentActivity activity, String[] arrayString) {
            context = activity;
            stringarray = arrayString;
        }

        @NonNull
        @Override
        public RecyclerAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemrecycler, parent, false);
            return new MyHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // The typeface is built from the asset again on every bind; nothing is cached between
            // cards or rebinds.
            Typeface typeface=Typeface.createFromAsset(context.getAssets(),stringarray[position]);
            holder.textView.setTypeface(typeface);
            // Keeps this card's preview in step with typing in the edit field until it is recycled.
            Activity_Auto_Signature.editText.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field is ignored, so the card keeps showing the last non-empty
                    // text rather than going blank.
                    if (s.length() != 0) {
                     holder.textView.setText(s.toString());
                    }
                }

            });
            // The initial text comes from the activity's textView, not the edit field, so a
            // freshly bound card shows the currently displayed signature.
            holder.textView.setText(Activity_Auto_Signature.textView.getText().toString());
            Log.e("Font Name :",stringarray[position]);

            // position is the final value captured at bind time. The click re-creates the typeface
            // from the same asset and changes only the typeface of the main textView, not its
            // text.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Typeface typeface=Typeface.createFromAsset(context.getAssets(),stringarray[position]);
                    Activity_Auto_Signature.textView.setTypeface(typeface);

                }
            });

        }

        @Override
        public void onViewRecycled(@NonNull MyHolder holder) {
            // This removes only the watcher added in the last bind, which relies on every bind
            // being followed by a recycle before the holder is bound again.
            Activity_Auto_Signature.editText.removeTextChangedListener(holder.textWatcher);
        }

        @Override
        public int getItemCount() {
            return stringarray.length;

        }

        public class MyHolder extends RecyclerView.ViewHolder{
            CardView cardView;
            public TextView textView;
            /**
             * Holds the watcher currently registered on the shared edit field for this card.
             */
            TextWatcher textWatcher;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                cardView=itemView.findViewById(R.id.cardview);
                textView=itemView.findViewById(R.id.preview);
            }

        }
    }

}
