/*
 * Builds two fixed lookup tables for pinyin syllable completion and answers lookups against them.
 * The constructor fills both tables once, so any instance is ready to query without further setup.
 * One table takes an initial consonant and gives, as a six-character string, which vowel letters
 * may follow it. The other takes that initial plus one vowel letter and gives the full finals
 * starting with that letter that may complete the syllable. Two string fields, set and read
 * through their accessors, hold a current initial and first vowel for callers but play no part in
 * the lookups.
 */
package com.belvoria.ime;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lookups are plain reads of the tables built in the constructor; nothing in this class changes
 * them afterwards, and the two stored strings are independent of them.
 */
public class AutoMatch {
	/**
	 * Keys are an initial followed by one vowel letter, for example "b" plus "a" gives "ba" and
	 * "zh" plus "u" gives "zhu". Syllables with no initial use "$" in its place, as in "$a".
	 * Values are lists of full finals, each starting with that vowel letter, kept in the order
	 * they were added.
	 */
	HashMap<String, ArrayList<String>>  HashMatch = new HashMap<String, ArrayList<String>>();
	
	/*声母与韵母的首*/
	HashMap<String, String>  HashShengMuMatch = new HashMap<String, String>();
	
	/**
	 * Holds whatever initial a caller last set; no method in this class reads it.
	 */
	private String strShengMu;
	/**
	 * Holds whatever first vowel letter a caller last set; like the initial, it is only stored and
	 * returned.
	 */
	private String strFirstYunMu;
	
	/**
	 * Filling the tables here means no lookup can run against an empty map.
	 */
	AutoMatch(){
		initYunMuData();
	}

	/**
	 * Each list below is a group of finals that begin with one vowel letter. A single list object
	 * is often stored under many keys, for example the second "a" list backs "ba", "ca", "da" and
	 * others. A change made through one key's list is therefore seen under every key that shares
	 * it.
	 */
	private void initYunMuData() {
		// The first "a" group leaves out the bare "a"; it is stored only under "$a", so a syllable
		// with no initial offers ai, an, ang, ao.
		ArrayList<String>  ArrYunMu_a_1 = new ArrayList<String>();
		ArrYunMu_a_1.add("ai");
		ArrYunMu_a_1.add("an");
		ArrYunMu_a_1.add("ang");
		ArrYunMu_a_1.add("ao");
		
		ArrayList<String>  ArrYunMu_a_2 = new ArrayList<String>();
		ArrYunMu_a_2.add("a");
		ArrYunMu_a_2.add("ai");
		ArrYunMu_a_2.add("an");
		ArrYunMu_a_2.add("ang");
		ArrYunMu_a_2.add("ao");
		
		ArrayList<String>  ArrYunMu_a_3 = new ArrayList<String>();
		ArrYunMu_a_3.add("a");
		ArrYunMu_a_3.add("an");
		ArrYunMu_a_3.add("ang");
		
		ArrayList<String>  ArrYunMu_a_4 = new ArrayList<String>();
		ArrYunMu_a_4.add("an");
		ArrYunMu_a_4.add("ang");
		ArrYunMu_a_4.add("ao");
		
		ArrayList<String>  ArrYunMu_a_5 = new ArrayList<String>();
		ArrYunMu_a_5.add("a");
		ArrYunMu_a_5.add("ai");
		ArrYunMu_a_5.add("an");
		ArrYunMu_a_5.add("ang");
		
		ArrayList<String>  ArrYunMu_a_6 = new ArrayList<String>();
		ArrYunMu_a_6.add("a");
		ArrYunMu_a_6.add("an");
		ArrYunMu_a_6.add("ang");
		ArrYunMu_a_6.add("ao");
		
		// The "e" groups differ only in which of e, ei, en, eng and er they contain; the fourth,
		// used for "$e", is the only one with er.
		ArrayList<String>  ArrYunMu_e_1 = new ArrayList<String>();
		ArrYunMu_e_1.add("ei");
		ArrYunMu_e_1.add("en");
		ArrYunMu_e_1.add("eng");
		
		ArrayList<String>  ArrYunMu_e_2 = new ArrayList<String>();
		ArrYunMu_e_2.add("e");
		ArrYunMu_e_2.add("en");
		ArrYunMu_e_2.add("eng");
		
		ArrayList<String>  ArrYunMu_e_3 = new ArrayList<String>();
		ArrYunMu_e_3.add("e");
		ArrYunMu_e_3.add("ei");
		ArrYunMu_e_3.add("en");
		ArrYunMu_e_3.add("eng");
		
		ArrayList<String>  ArrYunMu_e_4 = new ArrayList<String>();
		ArrYunMu_e_4.add("en");
		ArrYunMu_e_4.add("eng");
		ArrYunMu_e_4.add("er");
		
		ArrayList<String>  ArrYunMu_e_5 = new ArrayList<String>();
		ArrYunMu_e_5.add("e");
		ArrYunMu_e_5.add("ei");
		ArrYunMu_e_5.add("eng");
		
		ArrayList<String>  ArrYunMu_e_6 = new ArrayList<String>();
		ArrYunMu_e_6.add("e");
		
		ArrayList<String>  ArrYunMu_o_1 = new ArrayList<String>();
		ArrYunMu_o_1.add("o");
		
		ArrayList<String>  ArrYunMu_o_2 = new ArrayList<String>();
		ArrYunMu_o_2.add("ou");
		ArrYunMu_o_2.add("ong");
		
		ArrayList<String>  ArrYunMu_o_3 = new ArrayList<String>();
		ArrYunMu_o_3.add("o");
		ArrYunMu_o_3.add("ou");
		
		ArrayList<String>  ArrYunMu_o_4 = new ArrayList<String>();
		ArrYunMu_o_4.add("ou");
		
		ArrayList<String>  ArrYunMu_o_5 = new ArrayList<String>();
		ArrYunMu_o_5.add("o");
		ArrYunMu_o_5.add("ou");
		ArrYunMu_o_5.add("ong");
		
		// The first "i" group holds just "i" and is stored under ci, chi, ri, si, shi and zi, so
		// those prefixes offer a single final.
		ArrayList<String>  ArrYunMu_i_1 = new ArrayList<String>();
		ArrYunMu_i_1.add("i");
		
		ArrayList<String>  ArrYunMu_i_2 = new ArrayList<String>();
		ArrYunMu_i_2.add("iao");
		
		ArrayList<String>  ArrYunMu_i_3 = new ArrayList<String>();
		ArrYunMu_i_3.add("i");
		ArrYunMu_i_3.add("ian");
		ArrYunMu_i_3.add("iao");
		ArrYunMu_i_3.add("ie");
		ArrYunMu_i_3.add("in");
		ArrYunMu_i_3.add("ing");
		
		ArrayList<String>  ArrYunMu_i_4 = new ArrayList<String>();
		ArrYunMu_i_4.add("i");
		ArrYunMu_i_4.add("ia");
		ArrYunMu_i_4.add("ian");
		ArrYunMu_i_4.add("iao");
		ArrYunMu_i_4.add("ie");
		ArrYunMu_i_4.add("ing");
		ArrYunMu_i_4.add("iu");
		
		ArrayList<String>  ArrYunMu_i_5 = new ArrayList<String>();
		ArrYunMu_i_5.add("i");
		ArrYunMu_i_5.add("ia");
		ArrYunMu_i_5.add("ian");
		ArrYunMu_i_5.add("iang");
		ArrYunMu_i_5.add("iao");
		ArrYunMu_i_5.add("ie");
		ArrYunMu_i_5.add("in");
		ArrYunMu_i_5.add("ing");
		ArrYunMu_i_5.add("iu");
		ArrYunMu_i_5.add("iong");
		
		ArrayList<String>  ArrYunMu_i_6 = new ArrayList<String>();
		ArrYunMu_i_6.add("i");
		ArrYunMu_i_6.add("ia");
		ArrYunMu_i_6.add("ian");
		ArrYunMu_i_6.add("iang");
		ArrYunMu_i_6.add("iao");
		ArrYunMu_i_6.add("ie");
		ArrYunMu_i_6.add("in");
		ArrYunMu_i_6.add("ing");
		ArrYunMu_i_6.add("iu");
		
		ArrayList<String>  ArrYunMu_i_7 = new ArrayList<String>();
		ArrYunMu_i_7.add("i");
		ArrYunMu_i_7.add("ian");
		ArrYunMu_i_7.add("iao");
		ArrYunMu_i_7.add("ie");
		ArrYunMu_i_7.add("in");
		ArrYunMu_i_7.add("ing");
		ArrYunMu_i_7.add("iu");
		
		ArrayList<String>  ArrYunMu_i_8 = new ArrayList<String>();
		ArrYunMu_i_8.add("i");
		ArrYunMu_i_8.add("ian");
		ArrYunMu_i_8.add("iang");
		ArrYunMu_i_8.add("iao");
		ArrYunMu_i_8.add("ie");
		ArrYunMu_i_8.add("in");
		ArrYunMu_i_8.add("ing");
		ArrYunMu_i_8.add("iu");
		
		ArrayList<String>  ArrYunMu_i_9 = new ArrayList<String>();
		ArrYunMu_i_9.add("i");
		ArrYunMu_i_9.add("ian");
		ArrYunMu_i_9.add("iao");
		ArrYunMu_i_9.add("ie");
		ArrYunMu_i_9.add("ing");
		
		ArrayList<String>  ArrYunMu_i_10 = new ArrayList<String>();
		ArrYunMu_i_10.add("i");
		ArrYunMu_i_10.add("in");
		ArrYunMu_i_10.add("ing");
		
		// The "u" groups vary widely; the third has eight entries (u, ua, uai, uan, uang, ui, un,
		// uo) and backs chu, gu, hu, ku, shu and zhu.
		ArrayList<String>  ArrYunMu_u_1 = new ArrayList<String>();
		ArrYunMu_u_1.add("u");
		
		ArrayList<String>  ArrYunMu_u_2 = new ArrayList<String>();
		ArrYunMu_u_2.add("u");
		ArrYunMu_u_2.add("uan");
		ArrYunMu_u_2.add("ui");
		ArrYunMu_u_2.add("un");
		ArrYunMu_u_2.add("uo");
		
		ArrayList<String>  ArrYunMu_u_3 = new ArrayList<String>();
		ArrYunMu_u_3.add("u");
		ArrYunMu_u_3.add("ua");
		ArrYunMu_u_3.add("uai");
		ArrYunMu_u_3.add("uan");
		ArrYunMu_u_3.add("uang");
		ArrYunMu_u_3.add("ui");
		ArrYunMu_u_3.add("un");
		ArrYunMu_u_3.add("uo");
		
		ArrayList<String>  ArrYunMu_u_4 = new ArrayList<String>();
		ArrYunMu_u_4.add("u");
		ArrYunMu_u_4.add("uan");
		ArrYunMu_u_4.add("un");
		ArrYunMu_u_4.add("ue");
		
		ArrayList<String>  ArrYunMu_u_5 = new ArrayList<String>();
		ArrYunMu_u_5.add("u");
		ArrYunMu_u_5.add("uan");
		ArrYunMu_u_5.add("un");
		ArrYunMu_u_5.add("uo");
		ArrYunMu_u_5.add("ue");
		
		ArrayList<String>  ArrYunMu_u_6 = new ArrayList<String>();
		ArrYunMu_u_6.add("u");
		ArrYunMu_u_6.add("ua");
		ArrYunMu_u_6.add("uan");
		ArrYunMu_u_6.add("ui");
		ArrYunMu_u_6.add("un");
		ArrYunMu_u_6.add("uo");
		
		ArrayList<String>  ArrYunMu_u_7 = new ArrayList<String>();
		ArrYunMu_u_7.add("u");
		ArrYunMu_u_7.add("uan");
		ArrYunMu_u_7.add("un");
		ArrYunMu_u_7.add("ue");
		
		// The "v" groups use the letter v; the second, "ve", backs jv, qv, xv and yv.
		ArrayList<String>  ArrYunMu_v_1 = new ArrayList<String>();
		ArrYunMu_v_1.add("v");
		
		ArrayList<String>  ArrYunMu_v_2 = new ArrayList<String>();
		ArrYunMu_v_2.add("ve");

		// Keys run initial by initial; a missing combination, such as "ga" with i, has no entry,
		// and a lookup of it yields null.
		HashMatch.put("$a", ArrYunMu_a_1);
		HashMatch.put("ba", ArrYunMu_a_2);
		HashMatch.put("be", ArrYunMu_e_1);
		HashMatch.put("bi", ArrYunMu_i_3);
		HashMatch.put("bo", ArrYunMu_o_1);
		HashMatch.put("bu", ArrYunMu_u_1);
		
		HashMatch.put("ca", ArrYunMu_a_2);
		HashMatch.put("ce", ArrYunMu_e_2);
		HashMatch.put("ci", ArrYunMu_i_1);
		HashMatch.put("co", ArrYunMu_o_2);
		HashMatch.put("cu", ArrYunMu_u_2);
		
		HashMatch.put("cha", ArrYunMu_a_2);
		HashMatch.put("che", ArrYunMu_e_2);
		HashMatch.put("chi", ArrYunMu_i_1);
		HashMatch.put("cho", ArrYunMu_o_2);
		HashMatch.put("chu", ArrYunMu_u_3);

		HashMatch.put("da", ArrYunMu_a_2);
		HashMatch.put("de", ArrYunMu_e_3);
		HashMatch.put("di", ArrYunMu_i_4);
		HashMatch.put("do", ArrYunMu_o_2);
		HashMatch.put("du", ArrYunMu_u_2);
		
		// "$e" and "$o" follow the same "$" rule as "$a" for syllables with no initial.
		HashMatch.put("$e", ArrYunMu_e_4);
		HashMatch.put("fa", ArrYunMu_a_3);
		HashMatch.put("fe", ArrYunMu_e_1);
		HashMatch.put("fi", ArrYunMu_i_2);
		HashMatch.put("fo", ArrYunMu_o_3);
		HashMatch.put("fu", ArrYunMu_u_1);
		
		HashMatch.put("ga", ArrYunMu_a_2);
		HashMatch.put("ge", ArrYunMu_e_3);
		HashMatch.put("go", ArrYunMu_o_2);
		HashMatch.put("gu", ArrYunMu_u_3);

		HashMatch.put("ha", ArrYunMu_a_2);
		HashMatch.put("he", ArrYunMu_e_3);
		HashMatch.put("ho", ArrYunMu_o_2);
		HashMatch.put("hu", ArrYunMu_u_3);
		
		// After j, q and x the table has only i, u and v keys, matching the vowel strings given to
		// those initials below.
		HashMatch.put("ji", ArrYunMu_i_5);
		HashMatch.put("ju", ArrYunMu_u_4);
		HashMatch.put("jv", ArrYunMu_v_2);
		HashMatch.put("ka", ArrYunMu_a_2);
		HashMatch.put("ke", ArrYunMu_e_2);
		HashMatch.put("ko", ArrYunMu_o_2);
		HashMatch.put("ku", ArrYunMu_u_3); 
		
		HashMatch.put("la", ArrYunMu_a_2); 
		HashMatch.put("le", ArrYunMu_e_5); 
		HashMatch.put("li", ArrYunMu_i_6); 
		HashMatch.put("lo", ArrYunMu_o_5); 
		HashMatch.put("lu", ArrYunMu_u_5); 
		HashMatch.put("lv", ArrYunMu_v_1);
		
		HashMatch.put("ma", ArrYunMu_a_2);  
		HashMatch.put("me", ArrYunMu_e_3);  
		HashMatch.put("mi", ArrYunMu_i_7);  
		HashMatch.put("mo", ArrYunMu_o_3);  
		HashMatch.put("mu", ArrYunMu_u_1);  
		
		HashMatch.put("na", ArrYunMu_a_2);  
		HashMatch.put("ne", ArrYunMu_e_3);   
		HashMatch.put("ni", ArrYunMu_i_8);  
		HashMatch.put("no", ArrYunMu_o_2);  
		HashMatch.put("nu", ArrYunMu_u_5);  
		HashMatch.put("nv", ArrYunMu_v_1);
		
		HashMatch.put("$o", ArrYunMu_o_4);
		HashMatch.put("pa", ArrYunMu_a_2);  
		HashMatch.put("pe", ArrYunMu_e_1);  
		HashMatch.put("pi", ArrYunMu_i_3);  
		HashMatch.put("po", ArrYunMu_o_3);  
		HashMatch.put("pu", ArrYunMu_u_1);  
		
		HashMatch.put("qi", ArrYunMu_i_5);  
		HashMatch.put("qu", ArrYunMu_u_4);  
		HashMatch.put("qv", ArrYunMu_v_2);
		
		HashMatch.put("ra", ArrYunMu_a_4);  
		HashMatch.put("re", ArrYunMu_e_2);  
		HashMatch.put("ri", ArrYunMu_i_1);  
		HashMatch.put("ro", ArrYunMu_o_2);  
		HashMatch.put("ru", ArrYunMu_u_6);  
		
		HashMatch.put("sa", ArrYunMu_a_2);    
		HashMatch.put("se", ArrYunMu_e_2);    
		HashMatch.put("si", ArrYunMu_i_1);    
		HashMatch.put("so", ArrYunMu_o_2);    
		HashMatch.put("su", ArrYunMu_u_2);    
		
		HashMatch.put("sha", ArrYunMu_a_2);  
		HashMatch.put("she", ArrYunMu_e_3);  
		HashMatch.put("shi", ArrYunMu_i_1);  
		HashMatch.put("sho", ArrYunMu_o_4);  
		HashMatch.put("shu", ArrYunMu_u_3);  
		
		HashMatch.put("ta", ArrYunMu_a_2);    
		HashMatch.put("te", ArrYunMu_e_5);    
		HashMatch.put("ti", ArrYunMu_i_9);    
		HashMatch.put("to", ArrYunMu_o_2);    
		HashMatch.put("tu", ArrYunMu_u_2);

		// After w, y and the other initials the same shared lists are reused; for example "yu" and
		// "ju" both point to the fourth "u" group.
		HashMatch.put("wa", ArrYunMu_a_5);    
		HashMatch.put("we", ArrYunMu_e_1);    
		HashMatch.put("wo", ArrYunMu_o_1);    
		HashMatch.put("wu", ArrYunMu_u_1);
		
		HashMatch.put("xi", ArrYunMu_i_5);  
		HashMatch.put("xu", ArrYunMu_u_7);  
		HashMatch.put("xv", ArrYunMu_v_2);
		
		HashMatch.put("ya", ArrYunMu_a_6);    
		HashMatch.put("ye", ArrYunMu_e_6);    
		HashMatch.put("yi", ArrYunMu_i_10);    
		HashMatch.put("yo", ArrYunMu_o_5);    
		HashMatch.put("yu", ArrYunMu_u_4);
		HashMatch.put("yv", ArrYunMu_v_2);
		
		HashMatch.put("za", ArrYunMu_a_2);
		HashMatch.put("ze", ArrYunMu_e_3);
		HashMatch.put("zi", ArrYunMu_i_1);
		HashMatch.put("zo", ArrYunMu_o_2);
		HashMatch.put("zu", ArrYunMu_u_2);
		
		HashMatch.put("zha", ArrYunMu_a_2);
		HashMatch.put("zhe", ArrYunMu_e_3);
		HashMatch.put("zhi", ArrYunMu_i_1);
		HashMatch.put("zho", ArrYunMu_o_2);
		HashMatch.put("zhu", ArrYunMu_u_3);
		
		// Each string has six positions in the order a, e, o, i, u, v; a letter in a slot means
		// that vowel may follow the initial and "0" means it may not. For "b" the string "aeoiu0"
		// allows a, e, o, i and u but not v.
		HashShengMuMatch.put("b", "aeoiu0");
		HashShengMuMatch.put("c", "aeoiu0");
		HashShengMuMatch.put("ch", "aeoiu0");
		HashShengMuMatch.put("d", "aeoiu0");		
		HashShengMuMatch.put("f", "aeoiu0");  
		// For g, h, k and w the i and v slots are "0", so only a, e, o and u are offered.
		HashShengMuMatch.put("g", "aeo0u0");
		HashShengMuMatch.put("h", "aeo0u0");
		// For j, q and x the first three slots are "0", leaving i, u and v.
		HashShengMuMatch.put("j", "000iuv");
		HashShengMuMatch.put("k", "aeo0u0");	
		// Only l, n and y have all six slots filled.
		HashShengMuMatch.put("l", "aeoiuv");
		HashShengMuMatch.put("m", "aeoiu0");
		HashShengMuMatch.put("n", "aeoiuv");
		HashShengMuMatch.put("p", "aeoiu0");	
		HashShengMuMatch.put("q", "000iuv");
		HashShengMuMatch.put("r", "aeoiu0");
		HashShengMuMatch.put("s", "aeoiu0");
		HashShengMuMatch.put("sh", "aeoiu0");
		HashShengMuMatch.put("t", "aeoiu0");		
		HashShengMuMatch.put("w", "aeo0u0");
		HashShengMuMatch.put("x", "000iuv");
		HashShengMuMatch.put("y", "aeoiuv");
		HashShengMuMatch.put("z", "aeoiu0");		
		HashShengMuMatch.put("zh", "aeoiu0");
	}
	
	
	/**
	 * Returns the stored initial, or null if none has been set.
	 */
	public String getStrShengMu() {
		return strShengMu;
	}

	public void setStrShengMu(String strShengMu) {
		this.strShengMu = strShengMu;
	}

	/**
	 * Returns the stored first vowel letter, or null if none has been set.
	 */
	public String getStrFirstYunMu() {
		return strFirstYunMu;
	}

	public void setStrFirstYunMu(String strFirstYunMu) {
		this.strFirstYunMu = strFirstYunMu;
	}
	
	/**
	 * Looks up the six-slot vowel string for an initial, for example "j" gives "000iuv". Initials
	 * not in the table, including "$" and null, give null.
	 */
	public String getWhatFirstYunMu(String strShengmu) {
		return HashShengMuMatch.get(strShengmu);
	}

	/**
	 * Expects the initial plus one vowel letter, such as "zhu", and returns the stored list
	 * itself, not a copy, so editing it alters every key sharing it. Unknown keys give null.
	 */
	public ArrayList<String> getWhatSecondYunMu(String strPinYin) {
		return HashMatch.get(strPinYin);
	}


	

}
