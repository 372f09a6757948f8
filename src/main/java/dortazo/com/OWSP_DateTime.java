package dortazo.com;

/** 日期和时间信息。
 * */
public class OWSP_DateTime {
	/**
	 * All parts are plain ints with no range checks.
	 */
	public int m_year;          // 年
	public int m_month;         // 月
	public int m_day;           // 日
	public int m_hour;          // 时
	public int m_minute;        // 分
	public int m_second;        // 秒
	public int m_microsecond;   // 微妙
}
