/*
 * Shows the suggestion list as a full-page picker, nine entries per page across three rows of
 * buttons, with arrows to page up and down, a return button, and word selection. initViews looks
 * up the child views once and wires the click listeners. SetCandidateWord repaints the nine
 * buttons and both arrows from mSuggestions and nCurPage. ReCandidateWord asks the service to show
 * this view from the first page. Picking a word stores its text in mStrSelectWord, passes it with
 * the slot number to the service, then switches back to the service's normal input view.
 * setService must be called before ReCandidateWord or any click, since mService is used without a
 * null check.
 */
package com.belvoria.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CandidateAllWordsView extends LinearLayout implements View.OnTouchListener {
    
    /**
     * Root container of the picker, handed to the service by ReCandidateWord; being non-null also
     * marks initViews as already run.
     */
    private View mCandidateAllWords;
    private View mCandidateWords;
    private View mCandidateFun;
    private View mCandidateRow1;
    private View mCandidateRow2;
    private View mCandidateRow3;
    private Button mCandidate1;
    private Button mCandidate2;
    private Button mCandidate3;
    private Button mCandidate4;
    private Button mCandidate5;
    private Button mCandidate6;
    private Button mCandidate7;
    private Button mCandidate8;
    private Button mCandidate9;
    private ImageButton mCandidateUp;
    private ImageButton mCandidateReturn;
    private ImageButton mCandidateDown;
    
    /**
     * Page size, equal to the nine slot buttons, so one page fills every button.
     */
    private static final int CURPAGEWORDNUM = 9;
    /**
     * Zero-based page index, reset to 0 by ReCandidateWord and kept from going below 0 by
     * setCandidatePrev.
     */
    private int nCurPage = 0;
    
    private CharSequence               mStrSelectWord = "";
    /**
     * Gives mSuggestions a non-null starting value, so a repaint before setmSuggestions shows nine
     * blank, disabled slots.
     */
    private static final List<CharSequence> EMPTY_LIST = new ArrayList<CharSequence>();
    private List<CharSequence> mSuggestions = EMPTY_LIST;
    
    private BelvoRiaIME mService;
    
    public CandidateAllWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CharSequence getmStrSelectWord() {
        return mStrSelectWord;
    }

    public void setmStrSelectWord(CharSequence mStrSelectWord) {
        this.mStrSelectWord = mStrSelectWord;
    }

    public List<CharSequence> getmSuggestions() {
        return mSuggestions;
    }

    /**
     * The list is stored as given and nothing is repainted here; it shows on the next
     * SetCandidateWord call, for example through ReCandidateWord or a page change.
     */
    public void setmSuggestions(List<CharSequence> mSuggestions) {
        this.mSuggestions = mSuggestions;
    }

    /**
     * The lookup runs only once, guarded by mCandidateAllWords. Slot buttons are found and wired
     * only when all three rows exist, and arrow buttons only when the function area exists.
     */
    public void initViews() {
        if (null == mCandidateAllWords) {
            mCandidateAllWords = findViewById(R.id.CandidateAllWords);
            mCandidateWords = findViewById(R.id.CandidateWords);
            mCandidateFun = findViewById(R.id.CandidateFunction);
            
            if (null != mCandidateWords) {
                mCandidateRow1 = findViewById(R.id.CandidateRow1);
                mCandidateRow2 = findViewById(R.id.CandidateRow2);
                mCandidateRow3 = findViewById(R.id.CandidateRow3);
            }
            
            if (null != mCandidateRow1 && null != mCandidateRow2 && null != mCandidateRow3) {
                mCandidate1 = findViewById(R.id.CandidateWords1);
                mCandidate1.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // The text is captured before pressWord because pressWord sends
                        // mStrSelectWord to the service together with the slot number.
                        mStrSelectWord = mCandidate1.getText();
                        pressWord(1);
                    }
                });
                mCandidate2 = findViewById(R.id.CandidateWords2);
                mCandidate2.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate2.getText();
                        pressWord(2);
                    }
                });
                mCandidate3 = findViewById(R.id.CandidateWords3);
                mCandidate3.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate3.getText();
                        pressWord(3);
                    }
                });
                mCandidate4 = findViewById(R.id.CandidateWords4);
                mCandidate4.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate4.getText();
                        pressWord(4);
                    }
                });
                mCandidate5 = findViewById(R.id.CandidateWords5);
                mCandidate5.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate5.getText();
                        pressWord(5);
                    }
                });
                mCandidate6 = findViewById(R.id.CandidateWords6);
                mCandidate6.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate6.getText();
                        pressWord(6);
                    }
                });
                mCandidate7 = findViewById(R.id.CandidateWords7);
                mCandidate7.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate7.getText();
                        pressWord(7);
                    }
                });
                mCandidate8 = findViewById(R.id.CandidateWords8);
                mCandidate8.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate8.getText();
                        pressWord(8);
                    }
                });
                mCandidate9 = findViewById(R.id.CandidateWords9);
                mCandidate9.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mStrSelectWord = mCandidate9.getText();
                        pressWord(9);
                    }
                });
            }
            // This first repaint runs before the arrow buttons are looked up, so the arrow null
            // checks skip them here. Their enabled state and images are first set on a later
            // repaint.
            SetCandidateWord();
            if (null != mCandidateFun) {
                mCandidateUp = findViewById(R.id.CandidateUp);
                mCandidateReturn = findViewById(R.id.CandidateReturn);
                mCandidateDown = findViewById(R.id.CandidateDown);
            }
            
            if (null != mCandidateUp && null != mCandidateReturn && null != mCandidateDown) {
                mCandidateUp.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        setCandidatePrev();
                    }
                });
                mCandidateReturn.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // Returns to the service's input view without picking a word. nCurPage is
                        // kept, but ReCandidateWord resets it on the next opening.
                        mService.setInputView(mService.getmInputView());
                    }
                });
                mCandidateDown.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        setCandidateNext();
                    }
                });
            }
         }
    }
    
    private void setOneWord(int num , Button mButton , List<CharSequence> mSugg , int size) 
    {
        // Slot num (1 to 9) on page nCurPage shows item nCurPage*9 + num - 1, e.g. page 1, slot 3
        // shows index 11 and needs size >= 12. A slot past the end is blanked and disabled, and
        // also turns paging down off.
        if(nCurPage*CURPAGEWORDNUM + num <= size) {
            mButton.setText(mSugg.get(nCurPage*CURPAGEWORDNUM + num -1));
            mButton.setEnabled(true);
        }else {
            mButton.setText("");
            mButton.setEnabled(false);
            setPageDownEnabled(false);
        }
    }
    
    private void SetCandidateWord() 
    {
        // 为按钮设置显示String
        // 添加上下翻页
        if(null != mSuggestions) 
        {
            // The arrow states are set first. setOneWord may then turn paging down off again when
            // a slot on this page falls past the list.
            int nSize = mSuggestions.size();
            // 当候选词没了时，"向下"图标变灰
            if ((nCurPage + 1) * CURPAGEWORDNUM + 1 > nSize) {
                setPageDownEnabled(false);
            } else {
                setPageDownEnabled(true);
            }
            
            if (0 == nCurPage) 
            {
                setPageUpEnabled(false);
            }
            else 
            {
                setPageUpEnabled(true);
            }
            
            // Slots are filled in order 1 to 9, each reading index nCurPage*9 + slot - 1. On page
            // 2 of a 20-item list, slots 1 and 2 show items 18 and 19, and slots 3 to 9 are
            // blanked.
            setOneWord( 1 , mCandidate1 , mSuggestions , nSize );
            setOneWord( 2 , mCandidate2 , mSuggestions , nSize );
            setOneWord( 3 , mCandidate3 , mSuggestions , nSize );
            setOneWord( 4 , mCandidate4 , mSuggestions , nSize );
            setOneWord( 5 , mCandidate5 , mSuggestions , nSize );
            setOneWord( 6 , mCandidate6 , mSuggestions , nSize );
            setOneWord( 7 , mCandidate7 , mSuggestions , nSize );
            setOneWord( 8 , mCandidate8 , mSuggestions , nSize );
            setOneWord( 9 , mCandidate9 , mSuggestions , nSize );
        }
    }
    
    public void ReCandidateWord() 
    {
        // Shows this picker through the service, then resets to page 0 before repainting, so each
        // opening starts from the first entries.
        mService.setInputView(mCandidateAllWords);
        nCurPage = 0;
        SetCandidateWord();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch unconsumed, so normal view handling still runs.
        return false;
    }
    
    private void setCandidateNext() 
    {
        // There is no upper bound here. A page past the last item would render every slot blank
        // and disabled.
        nCurPage++;
        SetCandidateWord();
    }

    private void setCandidatePrev() {
        nCurPage--;
        // Clamping keeps the first page on screen if up is pressed while already on page 0.
        if (nCurPage < 0) {
            nCurPage = 0;
        }
        SetCandidateWord();
    }
    
    /**
     * 选择某个候选词，并回到正常的View中
     * 
     * @param pos
     */
    private void pressWord(int pos) 
    {
        // pos is the 1-to-9 slot on the current page, not the list index. Slot 3 on page 1 passes
        // 3 even though it shows item 11.
        mService.pickSuggestionManually(pos, mStrSelectWord);
        // After the pick, the service's normal input view replaces this picker.
        mService.setInputView(mService.getmInputView());
    }
    
    public void setService(BelvoRiaIME listener) {
        mService = listener;
    }
    
    private void setPageDownEnabled(boolean enabled) {
        // The null check covers arrows that initViews did not find, and the first repaint, which
        // runs before the arrows are looked up. The image is swapped along with the enabled state,
        // so a disabled arrow also looks greyed.
        if (mCandidateDown != null) {
            mCandidateDown.setEnabled(enabled);
            if (enabled) {
                mCandidateDown.setImageResource(R.drawable.candidate_down);
            } else {
                mCandidateDown.setImageResource(R.drawable.candidate_un_down);
            }
        }
    }
    
    private void setPageUpEnabled(boolean enabled) {
        // Same pattern for the up arrow, which is disabled only on page 0.
        if (mCandidateUp != null) {
            mCandidateUp.setEnabled(enabled);
            if (enabled) {
                mCandidateUp.setImageResource(R.drawable.candidate_up);
            } else {
                mCandidateUp.setImageResource(R.drawable.candidate_un_up);
            }
        }
    }

}
