/*
 * Mutable date-time with public year-to-second fields that can be unpacked from and packed into a
 * bit-field int, and formatted as zero-padded strings. toTime fills all six fields from the packed
 * form. timeToLong packs it back without seconds, and timeToDate also leaves out hour and minute.
 * The string methods read the fields directly, some shifting the hour by a time-zone offset.
 */
package com.eltetia.utils.chart;

public class JTime {
	
	public int mnYear;
	public int mnMonth;
	public int mnDay;	
	public int mnHour;	
	public int mnMinute;
	public int mnSecond;	

	/**
	 * Subtracted when packing and added when unpacking. The year uses 6 bits, so years 1980 to
	 * 2043 round-trip, and a year field of 0 unpacks as 1980.
	 */
	private static final int  AFTER_YEAR = 1980;		//从1980年开始计算
	
	public JTime() 
	{
		
	}
	public JTime(int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond)
	{
		mnYear   = nYear;
		mnMonth  = nMonth;
		mnDay    = nDay;
		mnHour   = nHour;
		mnMinute = nMinute;
		mnSecond = nSecond;
	}
	
	public JTime(JTime csTimeSrc) {
		this.mnYear = csTimeSrc.mnYear;
		this.mnMonth = csTimeSrc.mnMonth;
		this.mnDay =csTimeSrc. mnDay;
		this.mnHour = csTimeSrc.mnHour;
		this.mnMinute = csTimeSrc.mnMinute;
		this.mnSecond = csTimeSrc.mnSecond;
	}

	/**
	 * Overwrites all six fields in place, the same as the copy constructor but on an existing
	 * object.
	 */
	public void copy(JTime csTimeSrc) {
		this.mnYear = csTimeSrc.mnYear;
		this.mnMonth = csTimeSrc.mnMonth;
		this.mnDay =csTimeSrc. mnDay;
		this.mnHour = csTimeSrc.mnHour;
		this.mnMinute = csTimeSrc.mnMinute;
		this.mnSecond = csTimeSrc.mnSecond;
	}
	/**
	 * Joins the padded hour and minute and parses them, so 9:05 becomes "0905" and then 905.
	 */
	public int getHourMinute(){
		StringBuffer strTime = new StringBuffer();
		strTime.append(intToString(mnHour, 2));
		strTime.append(intToString(mnMinute, 2));
		int time=Integer.parseInt(strTime.toString());
		return time;
	}
	
	/**
	 * Reverse of timeToLong. The year is stored as an offset from AFTER_YEAR.
	 */
	public void toTime(long nSrcDate){
		mnSecond= (int) (nSrcDate &0x0000003F);// 000 - 005
		mnMinute= (int) ((nSrcDate >>  6)&0X0000003F);// 006 - 011
		mnHour  = (int) ((nSrcDate >> 12)&0X0000001F);// 012 - 016
		mnDay   = (int) ((nSrcDate >> 17)&0X0000001F);// 017 - 021
		mnMonth = (int) ((nSrcDate >> 22)&0X0000000F);// 022 - 025
		mnYear  = (int) ((nSrcDate >> 26)&0X0000003F);// 026 - 031
		mnYear +=AFTER_YEAR;
		
	}
	
	public int timeToDate(){
		int iYear  = mnYear-AFTER_YEAR;
		// The shifts happen in int before widening, and the result is cast back to int, so the
		// packed value keeps the same 32 bits toTime reads. A year offset of 32 or more gives a
		// negative int.
		long nYear  = iYear << 26;
		long nMonth = mnMonth << 22;
		long nDay   = mnDay << 17;
	
		return (int) (nYear | nMonth | nDay );
	}
	public int timeToLong(){
		int iYear  = mnYear-AFTER_YEAR;
		long nYear  = iYear << 26;
		long nMonth = mnMonth << 22;
		long nDay   = mnDay << 17;
		long nHour  = (mnHour) << 12;
		long nMinute = mnMinute << 6;
	
		// Seconds are not packed, so toTime on this value gives second 0.
		return (int) (nYear | nMonth | nDay | nHour | nMinute );
	}
	
	//转换为日期，YYYY/MM/DD
	public String timeDayToString(boolean bYear){
		StringBuffer strTime = new StringBuffer();
		
		if (bYear) {
			strTime.append(intToString(mnYear, 4));
			strTime.append("/");
		}
		strTime.append(intToString(mnMonth, 2));
		strTime.append("/");
		strTime.append(intToString(mnDay, 2));
		
		return strTime.toString();
	}

	public String timeYearToString(){
		StringBuffer strTime = new StringBuffer();

		strTime.append(intToString(mnYear, 4));
		return strTime.toString();
	}
	
	//转换为时间HH:MM，iTimeZone为时区偏移的小时数
	public String timeMinToString(boolean bMonth, boolean bDay,int iTimeZone){
		StringBuffer strTime = new StringBuffer();
		// Wraps the shifted hour into 0 to 23: hour 22 with offset +3 gives 1. Month and day are
		// printed unshifted even when the hour crosses midnight.
		int tempHour=(mnHour+iTimeZone+24)%24;
		
		if (bMonth) {
			strTime.append(intToString(mnMonth, 2));
			strTime.append("/");
		}
		if (bDay) {
			strTime.append(intToString(mnDay, 2));
			strTime.append(" ");
		}
		
		strTime.append(intToString(tempHour, 2));
		strTime.append(":");
		strTime.append(intToString(mnMinute, 2));
		
		return strTime.toString();
	}
	
	//转换为时间HH:MM:SS，iTimeZone为时区偏移的小时数
	public String timeMinSecToString(int iTimeZone){
		StringBuffer strTime = new StringBuffer();
		int tempHour=(mnHour+iTimeZone+24)%24;
		strTime.append(intToString(tempHour, 2));
		strTime.append(":");
		strTime.append(intToString(mnMinute, 2));
		strTime.append(":");
		strTime.append(intToString(mnSecond, 2));
		
		return strTime.toString();
	}
	
	/*     负值时间加2400 */
	public int getNormalTime(int time){
		
		// Example: -30 becomes 2370; zero and positive values are returned unchanged.
		if(time<0)
			time +=2400;
		return time;
	}
	
	/**
	 * Left-pads with zeros to nDigit characters: (7, 2) gives "07". Longer values stay as they
	 * are, so (2024, 2) gives "2024", and a sign counts toward the length.
	 */
	public String intToString(int nValue, int nDigit) {
		String strInt  = String.valueOf(nValue);
		int nLength = strInt.length();
		if (nLength < nDigit) {
			StringBuilder strTemp = new StringBuilder();
			for (int i = 0; i < (nDigit - nLength); i++) {
				strTemp.append("0");
			}
			strTemp.append(strInt);
			strInt  = strTemp.toString();
		}
		return strInt;
	}
	
	public String getFormatTime()
	{
		// The year is not padded. Every other part is two digits, in the form year-MM-dd HH:mm:ss.
		return mnYear + "-" + intToString(mnMonth, 2) + "-" + intToString(mnDay, 2) + " " 
				+ intToString(mnHour, 2) + ":" + intToString(mnMinute, 2) + ":" + intToString(mnSecond, 2);
	}
	
	/**
	 * Leaves only the date part, the same fields timeToDate packs.
	 */
	public void clearHMS() {
		mnHour   = 0;
		mnMinute = 0;
		mnSecond = 0;
	}
	
	public String toString() {
		return getFormatTime();
	}
}
