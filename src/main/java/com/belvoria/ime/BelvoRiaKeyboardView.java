/*
 * Turns a press-and-slide gesture on a Pinyin keyboard into a syllable. Pressing an initial key
 * (onPressShengMu) opens a row of six first finals above the touched quarter of the view. Sliding
 * onto one of them opens up to two rows of second-level finals, at once on first entry or
 * nSecShowInterval ms after a change of letter. Lifting the finger builds strPinYin from the
 * initial plus the chosen final and appends an apostrophe. onTouchEvent drives the gesture: it
 * stores the press point and view size, hit-tests moves against the panels by vertical band, and
 * resets popups and gesture state on release or cancel. A Timer task posts to mTimerHandler so
 * that Timerun, which shows the second rows, runs on the view's thread, and nKeyboardState tracks
 * the gesture phase.
 */
package com.belvoria.ime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BelvoRiaKeyboardView extends KeyboardView {
    /**
     * Codes sent to the OnKeyboardActionListener by onPressShengMu instead of the mode-change and
     * shift codes; KEYCODE_YUANYIN is the incoming code that opens the first-final panel with no
     * initial.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_YUANYIN = -77;
    /**
     * Text size for second-level buttons whose label is neither three nor four characters long;
     * three-letter labels get 16 and four-letter labels 13, so "ang" uses 16, "iang" 13 and "an"
     * 18.
     */
    static final int KEY_YUNMU_TEXTSIZE = 18;
    static final int KEYCODE_SHIFT_LONGPRESS = -111;
    static final int KEYCODE_ENTER = 10;
    static final boolean DEBUG_AUTO_PLAY = false;
    /**
     * Single timer for the view; its background thread runs each SecondYunMuTask once its delay
     * after a change of first final has passed.
     */
    Timer timer = new Timer();

    class SecondYunMuTask extends TimerTask
    {
        private int taskID = 0;    //thread number
        private BelvoRiaKeyboardView sykbdview = null;
        public SecondYunMuTask(int id, BelvoRiaKeyboardView sykbdview)
        {
            this.taskID = id;
            this.sykbdview = sykbdview;
        }
        @Override
        public void run()
        {
            // This runs on the Timer thread, so it only posts MSG_TOUCH_1STYM. mTimerHandler then
            // calls Timerun on the thread that created the view, where the popups can be changed.
            sykbdview.mTimerHandler.sendEmptyMessage(MSG_TOUCH_1STYM);
        }
    }

    /**
     * Initial task, so the first cancel() in onTouchEvent has an object to act on; cancelling a
     * task that was never scheduled only marks it cancelled.
     */
    SecondYunMuTask secondYunMuTask = new SecondYunMuTask(1, this);

    /**
     * These kind values double as gesture phases in nKeyboardState: 1 after a press, 2 once the
     * second rows are shown or the first final changes, 3 while the finger is in the second rows,
     * and 0 means idle.
     */
    static final int KEYBOARD_SYMBOLS = 2;
    static final int KEYBOARD_QWERTY = 1;
    private static final int KEYBOARD_ALPHA = 3;
    private static final int MSG_TOUCH_DOWN = 1;
    private static final int MSG_TOUCH_UP = 2;
    private static final int MSG_TOUCH_1STYM = 3;

    //获取将显示二级韵母时间间隔
    public int getnSecShowInterval() {
        return nSecShowInterval;
    }

    //设置将显示二级韵母时间间隔
    public void setnSecShowInterval(int nSecShowInterval) {
        this.nSecShowInterval = nSecShowInterval;
    }

    /**
     * Only KEYBOARD_QWERTY enables the sliding-final handling in onTouchEvent, and onPressShengMu
     * also returns early for any other kind.
     */
    private int mKeyboardKind = KEYBOARD_QWERTY;
    public int getmKeyboardState() {
        return mKeyboardKind;
    }
    public void setmKeyboardState(int mKeyboardState) {
        this.mKeyboardKind = mKeyboardState;
    }

    /**
     * Turning tips off skips the hint popup in onPressShengMu and the hint text updates on each
     * move.
     */
    public void setM_ShowTip(boolean m_ShowTip) {
        this.m_ShowTip = m_ShowTip;
    }

    /**
     * After release the value ends with an apostrophe; during a slide it holds the initial plus
     * the final under the finger.
     */
    public String getStrPinYin() {
        return strPinYin;
    }
    public void setStrPinYin(String strPinYin) {
        this.strPinYin = strPinYin;
    }

    Handler mHandler2;
    /**
     * Refreshed by onTouchEvent on each event while the kind is QWERTY; all band and column
     * arithmetic divides these, so they are 0 until the first touch.
     */
    private int nViewHeight;
    private int nViewWidth;
    /**
     * Milliseconds; used both as the Timer delay after the first final changes and as Timerun's
     * minimum gap between two shows, so changing it through the setter alters both.
     */
    private int nSecShowInterval = 300;//将显示二级韵母时间间隔
    /**
     * Point of the last ACTION_DOWN, read by onPressShengMu to place the first-final panel and to
     * skip the delete-key area.
     */
    private float nPosX;
    private float nPosY;
    private float nNewPosX;
    private float nNewPosY;
    private float nNewSecondPosY;

    /**
     * "$" stands for the vowel key with no initial and is turned into "" on release before the
     * syllable is built.
     */
    private String strShengMu;
    /**
     * null means the finger left the panels; showSecondYunmu sets strSecondYunMu directly when the
     * lookup gives one single-letter entry.
     */
    private String strFirstYunMu;
    private String strSecondYunMu;
    /**
     * "" marks that this gesture has not yet entered the first panel, which makes the next entry
     * call Timerun at once instead of waiting.
     */
    private String oldstrFirstYunMu = "";
    private String strPinYin = "null";//用来存储手指滑过第一个韵母区域时的拼音内容

    /**
     * First final whose second rows were last shown; Timerun compares against it so the rows are
     * not rebuilt while the finger stays on the same letter.
     */
    private String strFirstYMTemp = null;
    /**
     * List most recently returned by showSecondYunmu, kept so isWhatSecondYunMu can map a button
     * position back to its entry.
     */
    private ArrayList<String> arrSecYunMuKind;
    /**
     * 1 to 4 are the quarter bands from the top; 0 when no panel is open, which makes both panel
     * hit tests return false.
     */
    private int nWhereFirstYun = 0;// 在第几个区域
    PopupWindow pwFirstYunmu = null;
    PopupWindow pwSecondYunmuUp = null;
    PopupWindow pwSecondYunmuDown = null;
    PopupWindow pwHintFrame = null;

    /**
     * Set when the lookup returns more than six entries, which puts the upper row (buttons 7 to
     * 12) into use.
     */
    private boolean ShowYunMuUp = false;
    private boolean ShowYunMuDown = false;

    /**
     * Uptime in milliseconds of the last second-row show, for the rate limit in Timerun.
     */
    private long mLastKeyTime = 0;

    private boolean m_ShowTip = true;
    private int nKeyboardState;
    //定义按键数组
    private Keyboard.Key[] mAsciiKeys = new Keyboard.Key[256];
    private boolean mPlaying;
    private int mStringIndex;
    private String mStringToPlay;

    /*
     * 韵母、韵腹 panel 布局
     */
    private View secondyunmulayout_down;
    private View secondyunmulayout_up;
    private View hintframe;
    private View yunmulayout;

    /*
     * 显示韵母、韵腹图片
     */
    private ImageButton m_ImageButtonA;
    private ImageButton m_ImageButtonO;
    private ImageButton m_ImageButtonE;
    private ImageButton m_ImageButtonI;
    private ImageButton m_ImageButtonU;
    private ImageButton m_ImageButtonV;

    /*
     * 显示韵母、韵腹按钮
     */
    private Button m_Button1;
    private Button m_Button2;
    private Button m_Button3;
    private Button m_Button4;
    private Button m_Button5;
    private Button m_Button6;
    private Button m_Button7;
    private Button m_Button8;
    private Button m_Button9;
    private Button m_Button10;
    private Button m_Button11;
    private Button m_Button12;
    private TextView m_TextViewPinYin;//拼音编辑框

    /**
     * Compared by reference with the current keyboard, so the substitution in onPressShengMu
     * applies only to this keyboard.
     */
    private Keyboard mPhoneKeyboard;

    private AutoMatch amAutoMatch;
    /**
     * Field initializers run after super() has returned, so getContext() already gives the context
     * here and the constructor body can use the inflater.
     */
    private LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

    /**
     * The four popups and the inflated second-row and hint layouts are created only here; the
     * three-argument constructor only calls super.
     */
    public BelvoRiaKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        pwFirstYunmu = new PopupWindow(context);
        pwSecondYunmuDown = new PopupWindow(context); //产生第二韵母浮动层对象
        pwSecondYunmuUp = new PopupWindow(context); //产生第二韵母浮动层对象

        amAutoMatch = new AutoMatch();

        pwHintFrame = new PopupWindow(context);
        secondyunmulayout_down = inflate.inflate(R.layout.secondyunmu_down,
                null);
        secondyunmulayout_up = inflate.inflate(R.layout.secondyunmu_up, null);

        hintframe = inflate.inflate(R.layout.hint_frame, null);
    }

    public BelvoRiaKeyboardView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getnKeyboardState() {
        return nKeyboardState;
    }

    public void setnKeyboardState(int nKeyboardState) {
        this.nKeyboardState = nKeyboardState;
    }

    public void setPhoneKeyboard(Keyboard phoneKeyboard) {
        mPhoneKeyboard = phoneKeyboard;
    }

    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        return super.onLongPress(key);
    }

    /**
     * The no-argument Handler delivers on the looper of the thread that builds the view.
     * SecondYunMuTask relies on this to move Timerun off the Timer thread.
     */
    Handler mTimerHandler = new Handler() {
        @Override
        // 当有消息发送出来的时候就执行Handler的这个方法
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TOUCH_1STYM) {
                Timerun();
            }
        }
    };
    /*
     * 4 --- --- --- --- | 3 --- --- --- --- | 2 --- --- --- --- | 1 --- --- --- --- | 1 2 3 4 5 6
     */
    public void showFirstYunmu(float nPosX, float nPosY, String strSheng) {

        strPinYin = strSheng;//用来存储手指滑过第一个韵母区域时的拼音内容
        yunmulayout = inflate.inflate(R.layout.firstyunmu, null);
        pwFirstYunmu.setContentView(yunmulayout);

        String strFYMKind;
        if (pwFirstYunmu != null) {
            // The vowel key has no initial to look up, so a fixed mask is used: its first three
            // positions are not '0', enabling a, o and e, and the last three are '0', greying out
            // i, u and v.
            if (strSheng.equalsIgnoreCase("$"))
                strFYMKind = "aeo000";
            else
                strFYMKind = amAutoMatch.getWhatFirstYunMu(strSheng);

            // A null mask shows nothing; otherwise it needs at least six characters, one per
            // column in the order a o e i u v, with '0' greying that column out.
            if (strFYMKind != null) {
                char cYM_A = strFYMKind.charAt(0);
                char cYM_O = strFYMKind.charAt(1);
                char cYM_E = strFYMKind.charAt(2);
                char cYM_I = strFYMKind.charAt(3);
                char cYM_U = strFYMKind.charAt(4);
                char cYM_V = strFYMKind.charAt(5);

                if (cYM_A != '0') {
                    setImageButtonPic(m_ImageButtonA, yunmulayout,
                            R.id.imageButtonA, R.drawable.firstyun_a);
                } else {
                    setImageButtonPic(m_ImageButtonA, yunmulayout,
                            R.id.imageButtonA, R.drawable.firstyun_a_null);
                }
                if (cYM_O != '0') {
                    setImageButtonPic(m_ImageButtonO, yunmulayout,
                            R.id.imageButtonO, R.drawable.firstyun_o);

                } else {
                    setImageButtonPic(m_ImageButtonO, yunmulayout,
                            R.id.imageButtonO, R.drawable.firstyun_o_null);
                }
                if (cYM_E != '0') {
                    setImageButtonPic(m_ImageButtonE, yunmulayout,
                            R.id.imageButtonE, R.drawable.firstyun_e);

                } else {
                    setImageButtonPic(m_ImageButtonE, yunmulayout,
                            R.id.imageButtonE, R.drawable.firstyun_e_null);
                }
                if (cYM_I != '0') {
                    setImageButtonPic(m_ImageButtonI, yunmulayout,
                            R.id.imageButtonI, R.drawable.firstyun_i);

                } else {
                    setImageButtonPic(m_ImageButtonI, yunmulayout,
                            R.id.imageButtonI, R.drawable.firstyun_i_null);
                }
                if (cYM_U != '0') {
                    setImageButtonPic(m_ImageButtonU, yunmulayout,
                            R.id.imageButtonU, R.drawable.firstyun_u);

                } else {
                    setImageButtonPic(m_ImageButtonU, yunmulayout,
                            R.id.imageButtonU, R.drawable.firstyun_u_null);
                }
                if (cYM_V != '0') {
                    setImageButtonPic(m_ImageButtonV, yunmulayout,
                            R.id.imageButtonV, R.drawable.firstyun_v);

                } else {
                    setImageButtonPic(m_ImageButtonV, yunmulayout,
                            R.id.imageButtonV, R.drawable.firstyun_v_null);
                }

                // Example: height 400 gives bands of 100; a press at y 150 falls in band 2, so the
                // popup goes to offset -100 and nWhereFirstYun becomes 2. A press at y 0 or less
                // matches no band, leaves nWhereFirstYun unchanged and shows nothing.
                int nShowFirstPosY = -1;
                int nHeightSingle = nViewHeight / 4;
                if (nPosY > 0 && nPosY <= nHeightSingle) {
                    nShowFirstPosY = 0 - 2 * nHeightSingle;
                    nWhereFirstYun = 1;
                } else if (nPosY > nHeightSingle && nPosY <= nHeightSingle * 2) {
                    nShowFirstPosY = 0 - nHeightSingle;
                    nWhereFirstYun = 2;
                } else if (nPosY > nHeightSingle * 2
                        && nPosY <= nHeightSingle * 3) {
                    nShowFirstPosY = 0;
                    nWhereFirstYun = 3;
                } else if (nPosY > nHeightSingle * 3
                        && nPosY <= nHeightSingle * 4) {
                    nShowFirstPosY = nHeightSingle;
                    nWhereFirstYun = 4;
                }

                if (nShowFirstPosY != -1) {
                    // showAtLocation attaches the popup centred on the root view; update then
                    // moves it to the band offset and sizes it to the full width and one band
                    // high.
                    pwFirstYunmu.showAtLocation(getRootView(), Gravity.CENTER,
                            0, (int) nPosY);
                    pwFirstYunmu.update(0, nShowFirstPosY, nViewWidth,
                            nHeightSingle);
                }
            }

        }
    }

    /**
     * Looks the button up inside the given inflated view, so the picture lands on the layout just
     * created by showFirstYunmu.
     */
    private void setImageButtonPic(ImageButton m_ImageButton, View view,
                                   int BTNid, int Rdrawable) {

        ImageButton m_ImageButton1 = view.findViewById(BTNid);

        m_ImageButton1.setImageDrawable(getResources()
                .getDrawable(Rdrawable));
    }

    /**
     * Indexes the current keyboard's keys by their first code for direct lookup; codes outside 0
     * to 255 are skipped, and a later key with the same code replaces an earlier one.
     */
    private void findKeys() {
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (int i = 0; i < keys.size(); i++) {
            int code = keys.get(i).codes[0];
            if (code >= 0 && code <= 255) {
                mAsciiKeys[code] = keys.get(i);
            }
        }
    }

    @Override
    public void setKeyboard(Keyboard k) {
        super.setKeyboard(k);
    }

    void startPlaying(String s) {
    }

    /**
     * While a gesture is in progress (nKeyboardState non-zero) each draw schedules another, so the
     * view keeps redrawing until ACTION_UP or ACTION_CANCEL resets the state to 0.
     */
    @Override
    public void draw(Canvas c) {//需要重载
        super.draw(c);
        if (nKeyboardState != 0)
            invalidate();
    }

    /**
     * Tests only y: for band n the first-final panel spans ((n-2)h, (n-1)h] with h a quarter of
     * the height, one band above the pressed band. Example with h 100 and band 3: y in (100, 200]
     * is inside.
     */
    public boolean isInFirstYunMuPanel(float nPosX, float nPosY,
                                       int nWhereShow) {
        boolean isInFirstYunMuY = false;
        switch (nWhereShow) {
            case 1:
                if (nPosY > 0 - nViewHeight / 4 && nPosY <= 0) {
                    isInFirstYunMuY = true;
                }
                break;
            case 2:
                if (nPosY > 0 && nPosY <= nViewHeight / 4) {
                    isInFirstYunMuY = true;
                }
                break;
            case 3:
                if (nPosY > nViewHeight / 4 && nPosY <= nViewHeight / 2) {
                    isInFirstYunMuY = true;
                }
                break;
            case 4:
                if (nPosY > nViewHeight / 2 && nPosY <= nViewHeight / 4 * 3) {
                    isInFirstYunMuY = true;
                }
                break;
            default:
                break;
        }

        return isInFirstYunMuY;
    }

    // 返回当前该在那个第一韵母按钮里面
    private int ReturnInWhereButton(float nNowPosXX) {
        int nWhereButton;
        if (nNowPosXX > 0 && nNowPosXX < nViewWidth / 6) {
            nWhereButton = 0; // a
        } else if (nNowPosXX > nViewWidth / 6 && nNowPosXX < nViewWidth / 3) {
            nWhereButton = 1; // o
        } else if (nNowPosXX > nViewWidth / 3 && nNowPosXX < nViewWidth / 2) {
            nWhereButton = 2; // e
        } else if (nNowPosXX > nViewWidth / 2
                && nNowPosXX < nViewWidth / 6 * 4) {
            nWhereButton = 3; // i
        } else if (nNowPosXX > nViewWidth / 6 * 4
                && nNowPosXX < nViewWidth / 6 * 5) {
            nWhereButton = 4; // u
        } else {
            nWhereButton = 5; // v
        }

        return nWhereButton;
    }

    /**
     * Besides returning the letter, this rewrites strPinYin to the initial plus that letter, so
     * the hint text follows the finger.
     */
    public String isWhatFirstYunMu(float nNowPosX, float nNowPosY) {

        String strFYunMu = null;
        switch (ReturnInWhereButton(nNowPosX)) {
            case 0:
                strFYunMu = "a";
                break;
            case 1:
                strFYunMu = "o";
                break;
            case 2:
                strFYunMu = "e";
                break;
            case 3:
                strFYunMu = "i";
                break;
            case 4:
                strFYunMu = "u";
                break;
            case 5:
                strFYunMu = "v";
                break;
            default:
                break;
        }

        strPinYin = strShengMu + strFYunMu;
        return strFYunMu;
    }

    /**
     * Returns nCount plus one when the text is non-empty, so callers use the result as the next
     * list index; an empty text clears the button and returns nCount unchanged.
     */
    private int setSecondYunMuButton(View view, Button mButton, int nID,
                                     int nCount, int nSecYMNum, String strText) {
        mButton = view.findViewById(nID);
        mButton.setTextColor(Color.BLACK);

        // 设置字体大小(根据拼音字母的长短来设置字体的大小）

        int nTextLen = strText.length();
        if (nTextLen == 3)
            mButton.setTextSize(16);
        else if (nTextLen == 4)
            mButton.setTextSize(13);
        else
            mButton.setTextSize(KEY_YUNMU_TEXTSIZE);

        mButton.setText(strText);
        if (strText.length() != 0)
            nCount++;

        return nCount;
    }

    /*
     * 4 --- --- --- --- | 3 --- --- --- --- | 2 --- --- --- --- | 1 --- --- --- --- | a o e i u v
     */
    public ArrayList<String> showSecondYunmu(int nWhereFirstYunCount,
                                             String strFirstYunMu) {
        // 一个韵母只有一种发音, 则立即上屏
        pwSecondYunmuDown.setContentView(secondyunmulayout_down);
        pwSecondYunmuUp.setContentView(secondyunmulayout_up);

        /*
         * 从自动转化找到标识的韵母 自动转换中可设置显示韵母汉字
         */
        String strMatchPinYin = strShengMu + strFirstYunMu;

        // A null list shows nothing and leaves strSecondYunMu null.
        ArrayList<String> arrSecYunMu = amAutoMatch.getWhatSecondYunMu(strMatchPinYin);

        strSecondYunMu = null;
        if (arrSecYunMu != null) {
            int nSecYunMuNum = arrSecYunMu.size();
            // A single one-letter entry needs no choice: the panels are closed and that entry
            // becomes the second final directly.
            if (nSecYunMuNum == 1 && arrSecYunMu.get(0).length() == 1) {
                pwSecondYunmuUp.dismiss();
                pwSecondYunmuDown.dismiss();
                strSecondYunMu = arrSecYunMu.get(0);
            } else {//将二级韵母区域显示出来
                int nCount = 0; // used as index arrSecYunMu
                boolean ShowButtonOn = true;
                // A one-letter first entry is left off the buttons; isWhatSecondYunMu adds the
                // same offset of one when mapping a position back.
                if (arrSecYunMu.get(0).length() == 1)//如果有无
                    nCount++; // 从第二个有效字母显示

                // The count includes a skipped first entry, so seven entries starting with a
                // one-letter one still turn on the upper row.
                if (nSecYunMuNum > 6) {
                    ShowYunMuUp = true;
                } else {
                    ShowYunMuUp = false;
                }

                /*
                 * 按创建顺序将所有给定的参数显示在布局里面
                 */
                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第6个位置
                    ShowYunMuDown = true;
                    nCount = setSecondYunMuButton(secondyunmulayout_down,
                            m_Button1, R.id.imageButton1, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    setSecondYunMuButton(secondyunmulayout_down, m_Button1,
                            R.id.imageButton1, nCount, nSecYunMuNum, "");
                }

                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第5个位置
                    ShowYunMuDown = true;
                    nCount = setSecondYunMuButton(secondyunmulayout_down,
                            m_Button2, R.id.imageButton2, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    setSecondYunMuButton(secondyunmulayout_down, m_Button2,
                            R.id.imageButton2, nCount, nSecYunMuNum, "");
                }

                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第4个位置
                    ShowYunMuDown = true;
                    nCount = setSecondYunMuButton(secondyunmulayout_down,
                            m_Button3, R.id.imageButton3, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    setSecondYunMuButton(secondyunmulayout_down, m_Button3,
                            R.id.imageButton3, nCount, nSecYunMuNum, "");
                }

                // 判断是否需要显示
                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第3个位置
                    ShowYunMuDown = true;
                    nCount = setSecondYunMuButton(secondyunmulayout_down,
                            m_Button4, R.id.imageButton4, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    setSecondYunMuButton(secondyunmulayout_down, m_Button4,
                            R.id.imageButton4, nCount, nSecYunMuNum, "");
                }

                if (nCount < nSecYunMuNum && ShowButtonOn) {// 第2个位置
                    ShowYunMuDown = true;
                    nCount = setSecondYunMuButton(secondyunmulayout_down,
                            m_Button5, R.id.imageButton5, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    setSecondYunMuButton(secondyunmulayout_down, m_Button5,
                            R.id.imageButton5, nCount, nSecYunMuNum, "");
                }

                if (nCount < nSecYunMuNum && ShowButtonOn) {// 第1个位置
                    ShowYunMuDown = true;
                    nCount = setSecondYunMuButton(secondyunmulayout_down,
                            m_Button6, R.id.imageButton6, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    setSecondYunMuButton(secondyunmulayout_down, m_Button6,
                            R.id.imageButton6, nCount, nSecYunMuNum, "");
                }

                // Upper-row slots are cleared only when that row is in use; otherwise the row is
                // dismissed below and its buttons are left as they are.
                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第6个位置
                    nCount = setSecondYunMuButton(secondyunmulayout_up,
                            m_Button7, R.id.imageButton7, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    if (ShowYunMuUp) {
                        setSecondYunMuButton(secondyunmulayout_up, m_Button7,
                                R.id.imageButton7, nCount, nSecYunMuNum, "");
                    }
                }
                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第5个位置
                    nCount = setSecondYunMuButton(secondyunmulayout_up,
                            m_Button8, R.id.imageButton8, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    if (ShowYunMuUp) {
                        setSecondYunMuButton(secondyunmulayout_up, m_Button8,
                                R.id.imageButton8, nCount, nSecYunMuNum, "");
                    }
                }

                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第4个位置
                    nCount = setSecondYunMuButton(secondyunmulayout_up,
                            m_Button9, R.id.imageButton9, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    if (ShowYunMuUp) {
                        setSecondYunMuButton(secondyunmulayout_up, m_Button9,
                                R.id.imageButton9, nCount, nSecYunMuNum, "");
                    }
                }

                // 判断是否需要显示
                if (nCount < nSecYunMuNum && ShowButtonOn) { // 第3个位置
                    nCount = setSecondYunMuButton(secondyunmulayout_up,
                            m_Button10, R.id.imageButton10, nCount,
                            nSecYunMuNum, arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    if (ShowYunMuUp) {
                        setSecondYunMuButton(secondyunmulayout_up, m_Button10,
                                R.id.imageButton10, nCount, nSecYunMuNum, "");
                    }
                }

                if (nCount < nSecYunMuNum && ShowButtonOn) {// 第2个位置
                    nCount = setSecondYunMuButton(secondyunmulayout_up,
                            m_Button11, R.id.imageButton11, nCount,
                            nSecYunMuNum, arrSecYunMu.get(nCount));
                } else {
                    ShowButtonOn = false;
                    if (ShowYunMuUp) {
                        setSecondYunMuButton(secondyunmulayout_up, m_Button11,
                                R.id.imageButton11, nCount, nSecYunMuNum, "");
                    }
                }

                if (nCount < nSecYunMuNum && ShowButtonOn) {// 第1个位置
                    setSecondYunMuButton(secondyunmulayout_up, m_Button12,
                            R.id.imageButton12, nCount, nSecYunMuNum,
                            arrSecYunMu.get(nCount));
                } else {
                    if (ShowYunMuUp) {
                        setSecondYunMuButton(secondyunmulayout_up, m_Button12,
                                R.id.imageButton12, nCount, nSecYunMuNum, "");
                    }
                }

                invalidate();
                // The lower row sits one band above the first panel and the upper row one band
                // above that. Example with h 100 and band 3: the lower row is at offset -100 and
                // the upper at -200.
                int nHeightSingle = nViewHeight / 4;
                int nShowSecondPosY = -1;
                switch (nWhereFirstYunCount) {
                    case 1:
                        nShowSecondPosY = 0 - nHeightSingle * 3;
                        break;
                    case 2:
                        nShowSecondPosY = 0 - nHeightSingle * 2;
                        break;
                    case 3:
                        nShowSecondPosY = 0 - nHeightSingle;
                        break;
                    case 4:
                        nShowSecondPosY = 0;
                        break;
                    default:
                        break;
                }


                if (pwSecondYunmuDown != null && nShowSecondPosY != -1) {
                    pwSecondYunmuDown.showAtLocation(getRootView(),
                            Gravity.CENTER, 0, (int) nNewSecondPosY);
                    pwSecondYunmuDown.update(0, nShowSecondPosY, nViewWidth,
                            nHeightSingle);

                    if (ShowYunMuUp) {
                        if (pwSecondYunmuUp != null) {
                            pwSecondYunmuUp.showAtLocation(getRootView(),
                                    Gravity.CENTER, 0, (int) nNewSecondPosY);
                            pwSecondYunmuUp.update(0, nShowSecondPosY
                                    - nHeightSingle, nViewWidth, nHeightSingle);
                        }
                    } else {
                        pwSecondYunmuUp.dismiss();
                    }

                    // Moving to KEYBOARD_SYMBOLS also makes onPressShengMu ignore presses until
                    // the next ACTION_DOWN.
                    nKeyboardState = KEYBOARD_SYMBOLS;
                }
            }
        }
        return arrSecYunMu;
    }

    /**
     * Tests only y, with h a quarter of the height: band 1 accepts (-3h, -h], band 2 (-2h, 0],
     * band 3 (-h, h] and band 4 (h, 2h]; onTouchEvent calls it only after the first-panel test
     * fails.
     */
    public boolean isInSecondYunMuPanel(float nPosXX, float nPosYY,
                                        int nWhereShow) {
        boolean isInSecondYunMuY = false;
        switch (nWhereShow) {
            case 1:
                if (nPosYY > 0 - nViewHeight / 4 * 3
                        && nPosYY <= 0 - nViewHeight / 4) {
                    isInSecondYunMuY = true;
                }
                break;
            case 2:
                if (nPosYY > 0 - nViewHeight / 2 && nPosYY <= 0) {
                    isInSecondYunMuY = true;
                }
                break;
            case 3:
                if (nPosYY > 0 - nViewHeight / 4 && nPosYY <= nViewHeight / 4) {
                    isInSecondYunMuY = true;
                }
                break;
            case 4:
                if (nPosYY > nViewHeight / 4 && nPosYY <= nViewHeight / 2) {
                    isInSecondYunMuY = true;
                }
                break;
            default:
                break;
        }

        return isInSecondYunMuY;
    }

    public String isWhatSecondYunMu(float nNewSecondPosX,
                                    float nNewSecondPosY, ArrayList<String> SecYunMuKind,
                                    int nWhereShow) {
        // Maps a point to an entry of the list built by showSecondYunmu. Returns null for a null or
        // empty list (Timerun leaves it empty when its rate limit blocks a show), an unknown band,
        // or an index outside the list.
        String strSYunMu = null;
        // nLine is 1 for the upper row and 0 for the lower, matching the fill order of
        // showSecondYunmu.
        int nLine = -1;
        int nKindButton = -1;
        int nSelect = -1;
        int nHeightSingle = nViewHeight / 4;
        if (SecYunMuKind == null || SecYunMuKind.isEmpty()) {
            return null;
        } else {
            switch (nWhereShow) {
                case 1:
                    if (nNewSecondPosY > 0 - nHeightSingle * 3
                            && nNewSecondPosY <= 0 - nHeightSingle * 2) {
                        nLine = 1;
                    } else if (nNewSecondPosY > 0 - nHeightSingle * 2
                            && nNewSecondPosY <= 0 - nHeightSingle) {
                        nLine = 0;
                    }
                    break;
                case 2:
                    if (nNewSecondPosY > 0 - nHeightSingle * 2
                            && nNewSecondPosY <= 0 - nHeightSingle) {
                        nLine = 1;
                    } else if (nNewSecondPosY > 0 - nHeightSingle
                            && nNewSecondPosY <= 0) {
                        nLine = 0;
                    }
                    break;
                case 3:
                    if (nNewSecondPosY > 0 - nHeightSingle
                            && nNewSecondPosY <= 0) {
                        nLine = 1;
                    } else if (nNewSecondPosY > 0
                            && nNewSecondPosY <= nHeightSingle) {
                        nLine = 0;
                    }
                    break;
                case 4:
                    if (nNewSecondPosY > 0 && nNewSecondPosY <= nHeightSingle) {
                        nLine = 1;
                    } else if (nNewSecondPosY > nHeightSingle
                            && nNewSecondPosY <= nHeightSingle * 2) {
                        nLine = 0;
                    }
                    break;
                default:
                    return null;
            }

            nKindButton = ReturnInWhereButton(nNewSecondPosX);

            // Example: five entries whose first has one letter, finger in the lower row at column
            // 2: nSelect is 2 + 0 * 6 = 2, and the skip makes it 3, the entry shown on the third
            // button.
            nSelect = nKindButton + nLine * 6;

            if (SecYunMuKind.get(0) != null
                    && SecYunMuKind.get(0).length() == 1 && SecYunMuKind.size() > 1)
                nSelect++;

            if (nSelect < SecYunMuKind.size() && nSelect >= 0)
                strSYunMu = SecYunMuKind.get(nSelect);

        }
        // Only a non-empty hit updates strPinYin; a miss keeps the previous hint text.
        if (strSYunMu != null && strSYunMu.length() != 0)
            strPinYin = strShengMu + strSYunMu;//用来存储手指滑过第一个韵母区域时的拼音内容
        return strSYunMu;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     *
     * 处理以下几种情况 1)用户直接选择原始（正确的）按键。 2)用户在按下原始按键，又在多个浮动K内选择合适的。
     *
     */
        @Override
        public boolean onTouchEvent(MotionEvent me) {

            if (mKeyboardKind == KEYBOARD_QWERTY) {
            nViewHeight = getHeight();
            nViewWidth = getWidth();

            // Release or cancel closes every popup and returns to the idle phase before the
            // syllable is built.
            if (me.getAction() == MotionEvent.ACTION_UP || me.getAction() == MotionEvent.ACTION_CANCEL) {
                oldstrFirstYunMu = "";
                nKeyboardState = 0;
                pwHintFrame.dismiss();
                pwSecondYunmuUp.dismiss();
                pwSecondYunmuDown.dismiss();
                pwFirstYunmu.dismiss();
                ShowYunMuUp = false;
                ShowYunMuDown = false;
                nWhereFirstYun = 0;
                if (strShengMu != null && strShengMu.equalsIgnoreCase("$")) {
                    strShengMu = "";
                }

                // A second final wins over the first final, which wins over the bare initial; the
                // text "null" counts as no final. Example: initial "zh", first "a", second null
                // gives "zha", then "zha'"; for the vowel key the initial was just reset to "", so
                // only the final remains.
                if (strSecondYunMu != null) {
                    if (strSecondYunMu.equalsIgnoreCase("null")) {
                        if (strFirstYunMu != null) {
                            if (!strFirstYunMu.equalsIgnoreCase("null")) {
                                strPinYin = strShengMu + strFirstYunMu;//用来存储手指弹起时的拼音内容
                            } else {
                                strPinYin = strShengMu;//用来存储手指弹起时的拼音内容
                            }
                        }
                    } else {
                        strPinYin = strShengMu + strSecondYunMu;//用来存储手指弹起时的拼音内容
                    }
                } else {
                    if (strFirstYunMu != null) {
                        if (!strFirstYunMu.equalsIgnoreCase("null")) {
                            strPinYin = strShengMu + strFirstYunMu;//用来存储手指弹起时的拼音内容
                        }
                    } else {
                        strPinYin = strShengMu;//用来存储手指弹起时的拼音内容
                    }
                }
                // 拼音末尾加上分隔符
                strPinYin += "'";

                // These are cleared only after strPinYin has been built from them. No second panel
                // shows now, so the next gesture's Timerun shows one even on the same first final.
                strShengMu = strSecondYunMu = strFirstYunMu = "";
                strFirstYMTemp = null;

            } else if (me.getAction() == MotionEvent.ACTION_MOVE) {
                nNewPosX = me.getX();
                nNewPosY = me.getY();

                if (isInFirstYunMuPanel(nNewPosX, nNewPosY, nWhereFirstYun)) {
                    strFirstYunMu = isWhatFirstYunMu(nNewPosX, nNewPosY);
                    // 如果有第一韵母或有变换
                    if (oldstrFirstYunMu.equals("")) {
                        Timerun();// 显示第二韵母
                        oldstrFirstYunMu = strFirstYunMu;
                    } else if (!oldstrFirstYunMu.equals(strFirstYunMu)) {
                        nKeyboardState = KEYBOARD_SYMBOLS;
                        // A cancelled TimerTask cannot be scheduled again, so a new one replaces
                        // it; cancelling first drops a pending show for the letter just left.
                        // Example: sliding from a through o to e within 300 ms leaves only the
                        // task for e.
                        secondYunMuTask.cancel();
                        secondYunMuTask = new SecondYunMuTask(1, this);
                        timer.schedule(secondYunMuTask, nSecShowInterval);
                        oldstrFirstYunMu = strFirstYunMu;
                    }
                } else {
                    // Leaving the first panel cancels any pending show, so rows for a letter
                    // already left do not appear later.
                    secondYunMuTask.cancel();
                    if (isInSecondYunMuPanel(nNewPosX, nNewPosY, nWhereFirstYun)) {
                        nKeyboardState = KEYBOARD_ALPHA;
                        strSecondYunMu = isWhatSecondYunMu(nNewPosX, nNewPosY,
                                arrSecYunMuKind, nWhereFirstYun);
                    } else {
                        // Outside both panels all choices are dropped, and nulling strFirstYMTemp
                        // makes Timerun rebuild the rows when the finger returns, even on the same
                        // letter.
                        strSecondYunMu = strFirstYunMu = strFirstYMTemp = null;
                    }
                }
                if (m_ShowTip && m_TextViewPinYin != null) {
                    m_TextViewPinYin.setText(strPinYin);
                }
            } else if (me.getAction() == MotionEvent.ACTION_DOWN) {
                // Records the press point for onPressShengMu and enters the QWERTY phase, which
                // onPressShengMu requires.
                nPosX = me.getX();
                nPosY = me.getY();
                nKeyboardState = KEYBOARD_QWERTY;
            }
            }

            invalidate();
            // 停用键盘管理器对touch事件的管理
            this.setPreviewEnabled(false);
            this.setProximityCorrectionEnabled(false);// 不允许按键的自动校正

            return super.onTouchEvent(me);
        }

    /**
     * Acts only in the QWERTY phase on a QWERTY keyboard, so presses after a slide has moved the
     * phase on are ignored. It reads nPosX, nPosY and the view size stored by onTouchEvent, so it
     * must run after the ACTION_DOWN of the same touch was handled.
     */
    public void onPressShengMu(int primaryCode) {
        if (getnKeyboardState() != KEYBOARD_QWERTY
                || getmKeyboardState() != KEYBOARD_QWERTY) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS,
                    null);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            getOnKeyboardActionListener().onKey(KEYCODE_SHIFT_LONGPRESS, null);
            invalidate();
        } else if (primaryCode == 48
                && getKeyboard() == mPhoneKeyboard) {
            getOnKeyboardActionListener().onKey('+', null);
        } else if (primaryCode == KEYCODE_ENTER) {
            return;
        } else {
            if (primaryCode == KEYCODE_YUANYIN) {
                strShengMu = "$";// 韵腹的显示
                showFirstYunmu(nPosX, nPosY, strShengMu);
            } else {
                // Codes 300 to 302 are the two-letter initials; any other code becomes a
                // one-character initial and opens the panel with that character.
                switch (primaryCode) {
                    case 300:
                        strShengMu = "sh";
                        break;
                    case 301:
                        strShengMu = "zh";
                        break;
                    case 302:
                        strShengMu = "ch";
                        break;

                    default:
                        strShengMu = String.valueOf((char) primaryCode);
                        break;
                }

                // 如果在删除键位置，不需要显示韵母
                if ((nPosX >= (nViewWidth / 100 * 86) && nPosY <= nViewHeight / 4)
                        || nPosY >= (nViewHeight / 4 * 3)) {
                    strFirstYunMu = null;
                } else {
                    if (strShengMu.length() != 0)
                        showFirstYunmu(nPosX, nPosY, strShengMu);

                    // The hint popup is a third of the view width wide and two thirds as high as
                    // wide, moved up 1.3 view heights from centre; width 1080 and height 400 give
                    // 360 by 240 at y -520. m_TextViewPinYin is found here, so hint text updates
                    // on move start only after the first such press.
                    if (m_ShowTip) {
                        pwHintFrame.setContentView(hintframe);
                        if (pwHintFrame != null) {
                            pwHintFrame.showAtLocation(getRootView(),
                                    Gravity.CENTER, 0, 0);

                            int nHFwidth = nViewWidth / 3;
                            int nHFHeight = nHFwidth * 2 / 3;
                            int nHFYPos = 0 - 13 * nViewHeight / 10;

                            pwHintFrame
                                    .update(0, nHFYPos, nHFwidth, nHFHeight);

                            m_TextViewPinYin = hintframe
                                    .findViewById(R.id.textViewPinYin);

                            m_TextViewPinYin.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            m_TextViewPinYin.setTextColor(Color.WHITE);
                            m_TextViewPinYin.setTextSize(25);
                            TextPaint tp = m_TextViewPinYin.getPaint();
                            tp.setFakeBoldText(true);
                            m_TextViewPinYin.setHighlightColor(Color.YELLOW);
                            m_TextViewPinYin.setText(strPinYin);
                        }
                    }
                }
            }
        }
    }

    //定时，显示第二韵母
    public void Timerun() {
        // A null strFirstYMTemp compares unequal, which is how a reset forces a rebuild.
        if (!strFirstYunMu.equalsIgnoreCase(strFirstYMTemp)) {
            arrSecYunMuKind = new ArrayList<String>();// 第二韵母
            long when = SystemClock.uptimeMillis();
            if (when - mLastKeyTime > nSecShowInterval) {// 显示第二韵母
                mLastKeyTime = when;
                arrSecYunMuKind = showSecondYunmu(nWhereFirstYun, strFirstYunMu);
                strFirstYMTemp = strFirstYunMu;
            }
        } else {
            strFirstYunMu = strFirstYMTemp;// 保证高频触屏的时候strFirstYunMu可读
        }
    }

}
