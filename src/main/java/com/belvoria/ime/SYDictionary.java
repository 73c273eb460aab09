package com.belvoria.ime;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SYDictionary {  
	
   private static final String TAG = "BelvoRia";  	
   public static final String PACKAGE_NAME = "com.belvoria.ime"; 
   
   public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;

   public static final String DB_NAME = "belvoria.sy";   
   public static final String SYS_KEY_WORD = "word";   
   public static final String SYS_KEY_PIN = "pin";   
   public static final String SYS_KEY_PD = "sys_pd"; 

   public static final String USER_KEY_WORD = "word";   
   public static final String USER_KEY_PIN = "pin";   
   public static final String USER_KEY_PD = "user_pd";   

   public static final String ASS_KEY = "key";   
   public static final String ASS_EXP = "exp";   

   private static final String DATABASE_SYS_TABLE = "t_belvoria" ;  
   private static final String DATABASE_USER_TABLE = "t_user_def" ;  
   public static final String DATABASE_ASS_TABLE = "t_associate" ;   

   private static final int DATABASE_VERSION = 2;   
   
   private static final String DATABASE_NAME = "belvoria.sy";   
   private final Context context;   

   private DatabaseHelper DBHelper;   
   private SQLiteDatabase db;   

   private final int BUFFER_SIZE = 400000;

   public SYDictionary(Context ctx)   
   {   
       context=ctx;   
       DBHelper = new DatabaseHelper(context);   
   } 
   
   private String m_strSelectWord = null;
   private String m_strSelectPinYin = null;

    public String getM_strSelectWord() {
		return m_strSelectWord;
	}

	public void setM_strSelectWord(String mStrSelectWord) {
		m_strSelectWord = mStrSelectWord;
	}

	public String getM_strSelectPinYin() {
		return m_strSelectPinYin;
	}

	public void setM_strSelectPinYin(String mStrSelectPinYin) {
		m_strSelectPinYin = mStrSelectPinYin;
	}

   public boolean isDBOpen() {
	   return db.isOpen();
   }
 
   
   private static class DatabaseHelper extends SQLiteOpenHelper   
   {   
       DatabaseHelper(Context context)   
       {   
           super(context, DATABASE_NAME, null, DATABASE_VERSION);   
       }   

       @Override  
       public void onCreate(SQLiteDatabase db)   
       {   

       }   

       @Override  
       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)   
       {   
    	   Log.w(TAG, "Upgrading database from version " + oldVersion + " to "   
    			   + newVersion + ",\u3000which\u3000will\u3000destroy\u3000all\u3000old\u3000data");   
    	   db.execSQL("DROP\u3000TABLE\u3000IF\u3000EXISTS\u3000titles");   
        onCreate(db);   
       }   

   }   

   //---opens the database---   
   public void openDatabase()   
   {   
	   db = openDatabase(DB_PATH +"/"+ DB_NAME);
   } 
   
   /**  
    * 打开数据库，返回数据库对象  
    */   
    private SQLiteDatabase openDatabase(String dbfile) {   
        try {   
            if(!(new File(dbfile).exists())){
            //判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库  

                InputStream is = this.context.getResources().openRawResource(  
                       R.raw.belvoria1);
                 
                FileOutputStream fos = new FileOutputStream(dbfile);   
                byte[] buffer = new byte[BUFFER_SIZE]; 
                
                int count = 0;
                
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);   
                }   
                is.close();
                
                is = this.context.getResources().openRawResource(
                		R.raw.belvoria2);
                
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);   
                }
                is.close();
                
                is = this.context.getResources().openRawResource(
                		R.raw.belvoria3);
                
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);   
                }
                is.close();
                
                is = this.context.getResources().openRawResource(
                		R.raw.belvoria4);
                
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);   
                }
                
                
                fos.close();   
                is.close();   
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);   
            return db;    
        } catch (FileNotFoundException e) {   
            Log.e("Database", "File not found");   
            e.printStackTrace();   
        } catch (IOException e) {   
            Log.e("Database", "IO exception");   
            e.printStackTrace();   
            // A copy that failed part way is removed, so the next open copies it whole again.
            new File(dbfile).delete();
        }   
        
        return null;
    }   
   
  //---closes the database---      
   public void closeDatabase()   
   {   
       if(null != db && db.isOpen())
    	   db.close();   
   }

   public ArrayList<String> IMEMainSearch(String rowPin) {
	   if (rowPin == null)
		   return null;
	   
	   return DoCutSearch(rowPin);
   }
   
   private Cursor SearchDicWords(String rowPin, String tablename, String keyPinName, String keyWordName,String keyPDName) throws SQLException {   	   

	   String[] columns = new String[] {keyPinName,keyWordName,keyPDName };   
       Cursor mCursor = null;  
       
       String strSelection = keyPinName + " = ?";
       
	   if (db == null) { 
		  return null;
	   }
       
	   mCursor = db.query(true, tablename, columns,strSelection,new String[] {rowPin},null,null,null,null);   
       
       if (mCursor != null) {   
           mCursor.moveToFirst();   
        } 
        	   
       return mCursor;   
   } 

   private String[] CutPinyins(String pinyin) {
	   String[] cPinyins = null;
	   
	   if (pinyin == null)
		   return cPinyins;

	   String[] String_PiYin = pinyin.split("'");
		   
	   switch (String_PiYin.length) {
	   case 1:
		   cPinyins = new String[1];
		   
		   cPinyins[0] = String_PiYin[0] + "'";
		   break;
	   case 2:
		   cPinyins = new String[2];
		   
		   cPinyins[0] = String_PiYin[0] + "'" + String_PiYin[1] + "'";
		   cPinyins[1] = String_PiYin[0] + "'";
		   break;
	   case 3:
		   cPinyins = new String[3];
		   
		   cPinyins[0] = String_PiYin[0] + "'" + String_PiYin[1] + "'" + String_PiYin[2] + "'";
		   cPinyins[1] = String_PiYin[0] + "'" + String_PiYin[1] + "'";
		   cPinyins[2] = String_PiYin[0] + "'";
		   break;
	   case 4:
		   cPinyins = new String[3];
		   
		   cPinyins[0] = String_PiYin[0] + "'" + String_PiYin[1] + "'" + String_PiYin[2] + "'" + String_PiYin[3] + "'";
		   cPinyins[1] = String_PiYin[0] + "'" + String_PiYin[1] + "'";
		   cPinyins[2] = String_PiYin[0] + "'";
		   break; 
	   default:
		   cPinyins = new String[4];
		   cPinyins[0] = pinyin;
		   cPinyins[1] = String_PiYin[0] + "'" + String_PiYin[1] + "'" + String_PiYin[2] + "'" + String_PiYin[3] + "'";
		   cPinyins[2] = String_PiYin[0] + "'" + String_PiYin[1] + "'";
		   cPinyins[3] = String_PiYin[0] + "'";
		   break;
	   } 
	   
	   return cPinyins;
   }
   
   
   private ArrayList<String> DoCutSearch(String pinyin) {
	   ArrayList<String> arrResult = new ArrayList<String>();
	   ArrayList<String> arrTemp;
	   String[] pylist;
	   
	   pylist = CutPinyins(pinyin); 
	   
	   if (pylist == null)
		   return arrResult;
	   
	   for(String pn : pylist) {
			arrTemp = getDicWord(pn);

			for(String word : arrTemp) {
				arrResult.add(word);
		  	}
	   }
	   
	   return arrResult;
   }
    
   private ArrayList<String> getDicWord(String rowPin) {
	   ArrayList<String> arrRes = new ArrayList<String>();
	   ArrayList<Word> usrarr = new ArrayList<Word>();
	   ArrayList<Word> sysarr = new ArrayList<Word>();
	   
	   Word[] usrwords,syswords;
	   int i;
	   
	   //查询用户自定义数据库
	   Cursor c_UserDic = SearchDicWords(rowPin, DATABASE_USER_TABLE, USER_KEY_PIN, USER_KEY_WORD, USER_KEY_PD);  
	   if(c_UserDic!=null && c_UserDic.moveToFirst())   
       {   
          	do   
           	{ 
           		Word word = new Word();
           		
       			word.setWvalue(c_UserDic.getString(1));
       			word.setWpinlv(c_UserDic.getInt(2));
       			 
           		usrarr.add(word);   	   	
           	}   
          	while(c_UserDic.moveToNext());   
       }
	   usrwords = null;
	   if(usrarr.size() != 0) {
		   usrwords = new Word[usrarr.size()];
		   usrarr.toArray(usrwords);
	   }
	   
	   //查询系统自带数据库
	   Cursor c_SysDic = SearchDicWords(rowPin, DATABASE_SYS_TABLE, SYS_KEY_PIN, SYS_KEY_WORD, SYS_KEY_PD);
	   if(c_SysDic!=null && c_SysDic.moveToFirst())   
       {   
           	do   
           	{ 
           		Word word = new Word();
           		
       			word.setWvalue(c_SysDic.getString(1));
       			word.setWpinlv(c_SysDic.getInt(2));
       			 
           		sysarr.add(word); 		
           	}   
           	while(c_SysDic.moveToNext());   
       }
	   syswords = null;
	   if (sysarr.size() != 0) {
		   syswords = new Word[sysarr.size()];
		   sysarr.toArray(syswords);
	   }

	   //用户词在前，其后是用户词库中没有的系统词
	   Word[] minswords = MinsWords(syswords, usrwords);
	   if (usrwords != null) {
		   usrwords = BubbleOrder(usrwords);
		   for (i = 0; i < usrwords.length; i++)
			   arrRes.add(usrwords[i].getWvalue());
	   }
		
	   if (minswords != null) {
		   minswords = BubbleOrder(minswords);
		   for (i = 0; i < minswords.length; i++)
			   arrRes.add(minswords[i].getWvalue());
	   }
	   
	   if (c_UserDic != null)
		   c_UserDic.close();
	   if (c_SysDic != null)
		   c_SysDic.close();
	   
	   return arrRes;
   }
   
   private Word[] BubbleOrder(Word[] arr) {
	   int i, j;
	   for (i = 0; i < arr.length; i++)
		   for (j = arr.length - 1; j > i; j--) {
		   if (arr[j].getWpinlv() > arr[i].getWpinlv())
			   Swap(arr, i, j);
		   }

	   return arr;
   }
   
   private Word[] Swap(Word[] arr, int i, int j) {
	   if (arr != null)
		   if (i < arr.length && j < arr.length){
			   Word temp = arr[i];
			   arr[i] = arr[j];
			   arr[j] = temp;
		   }
	   return arr;
   }
   
   private boolean exist(Word[] arr, Word word) {
	   boolean bexist;
	   
	   bexist = false;
	   
	   for(Word src : arr)
		   if (src.getWvalue().equals(word.getWvalue())) {
			   bexist = true;
			   break;
		   }
	   
	   return bexist;
   }
   
   private Word[] MinsWords(Word[] arrA, Word[] arrB)
   {
	   ArrayList<Word> warr;
	   Word[] result;
	   
	   result = null;
	   if (arrA == null)
		   return result;
	   
	   if (arrB == null)
		   result = arrA;
	   else {
			 warr = new ArrayList<Word>();
			 
			 for(Word word : arrA)
				 if (!exist(arrB, word))
					 warr.add(word);
			 
			 if(warr.size()!=0) {
				 result = new Word[warr.size()];
				 
				 warr.toArray(result);
			 }
		  }
	   
	   return result;
   }
    
   public boolean InsertNewWord() 
   {
	   String pinyin = m_strSelectPinYin;
	   String word = m_strSelectWord;
	   int nvalue;   
	   
	   String[] columns = new String[] {USER_KEY_PIN, USER_KEY_WORD, USER_KEY_PD};  
	   String strSelection = USER_KEY_PIN + " = ?" + " and " + USER_KEY_WORD + " = ?";
	   String[] strSelectionArgs = {pinyin, word};
       
       Cursor mCursor =db.query(true, DATABASE_USER_TABLE, columns,strSelection,strSelectionArgs, null,null,null,null);   
       if (mCursor != null) 
       {
    	   if (mCursor.moveToFirst())
    	   {
    		   nvalue = mCursor.getInt(2);
    		   nvalue = nvalue + 1;
    		   ContentValues args = new ContentValues();
	           args.put(USER_KEY_PIN, pinyin);
	           args.put(USER_KEY_WORD, word);
	           args.put(USER_KEY_PD, nvalue);
	           if (db.update(DATABASE_USER_TABLE, args, USER_KEY_PIN + "= ?" + " and " + USER_KEY_WORD + "= ?", new String[]{pinyin, word}) > 0) 
	           {
	               mCursor.close();
	               return true;
	           }	
    		}
    	   else
    	   {
        	   ContentValues initialValues = new ContentValues();
               initialValues.put(USER_KEY_PIN, pinyin);
               initialValues.put(USER_KEY_WORD, word);
               initialValues.put(USER_KEY_PD, 1);
               if (db.insert(DATABASE_USER_TABLE, null, initialValues) > 0) 
               {
                   mCursor.close();
                   return true;
               }
    	   }
       }
       mCursor.close(); 
       return false;
   }
   
   
   public class Word{
	   private String wvalue;
	   private int wpinlv;
	   
	   public Word(){
		   wvalue = null;
		   wpinlv = 0;
	   }

	   public int getWpinlv() {
		   return wpinlv;
	   }

	   public void setWpinlv(int wpinlv) {
		   this.wpinlv = wpinlv;
	   }

	   public String getWvalue() {
		   return wvalue;
	   }

	   public void setWvalue(String wvalue) {
		   this.wvalue = wvalue;
	   }
   }
   
   private ArrayList<CharSequence> cutAssociateWords(String strExp) {
	   ArrayList<CharSequence> arrRes = new ArrayList<CharSequence>();
	   int i;
	   
	   String[] strSplit = strExp.split("\u0001");
	   	   
	   for(i = 0; i < strSplit.length; i++ ) {
		   arrRes.add(strSplit[i]);
	   }
	    
	   return arrRes;
   }
   
   public ArrayList<CharSequence> searchAssociateWords(String hanzi) throws SQLException {   
	   ArrayList<CharSequence> arrRes=new ArrayList<CharSequence>();

	   String[] columns = new String[] {ASS_KEY, ASS_EXP};   
      
       String strSelection = ASS_KEY + " = ?";
       
	   if (db == null) { 
		  return null;
	   }
       
       Cursor mCursor = db.query(true, DATABASE_ASS_TABLE, columns,strSelection,new String[] {hanzi},null,null,null,null);  
       if(mCursor!=null && mCursor.moveToFirst())   
       {   
           	do   
           	{ 
           		String strExp = mCursor.getString(1);

           		arrRes = cutAssociateWords(strExp);
           	}   
           	while(mCursor.moveToNext());   
       }  
       mCursor.close();
       return arrRes;   
   }
}
