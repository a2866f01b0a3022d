/*
 * Carries one visit record as plain string properties that a reader fills through the setters and
 * screens read through the getters; nothing here parses, checks or derives a value. Because it is
 * Serializable and holds only Strings, a whole record can travel as one Intent or Bundle extra,
 * every field included. Many fields have a setter without a getter, so their values are written
 * and serialized but never read back through this class.
 */
package com.ixnovex.model;

import java.io.Serializable;

/**
 * A visit record (work diary) as the feeds read it: its fields (pmodel), its attachments (tp), its
 * reviews (pylist), its comments and its likers, each list joined with commas. Unset fields read "".
 */
public class ZSXX implements Serializable {
	/**
	 * Held as text like every field; comparing two records' IDs needs equals, since == matches
	 * only the same String object.
	 */
	private String ID = "";
	private String title = "";
	private String GZQK = "";
	private String XGWT = "";
	private String XDTH = "";
	/**
	 * ContentNR, content and NR are three separate fields; only content and NR have getters, and
	 * setting one leaves the others unchanged.
	 */
	private String ContentNR = "";
	private String XMID = "";
	private String GCMC = "";
	private String TQ = "";
	/**
	 * BY1 can be read back, BY2 only set.
	 */
	private String BY1 = "";
	private String BY2 = "";
	private String GZDiary_GRPID = "";
	/**
	 * AddTime, TJTime and SLTime are setter-only and kept as the given text, with no date parsing
	 * or format check.
	 */
	private String AddTime = "";
	private String TJTime = "";
	private String SLTime = "";
	private String GZDiary_Awaiter = "";
	private String GZDiary_Handler = "";
	/**
	 * WHR and WHSJ are independent of WHR1 and WHSJ1: setting one pair never changes the other.
	 */
	private String WHR = "";
	private String WHRID = "";
	private String WHSJ = "";
	private String XMLX = "";
	private String GZDiary_JD = "";
	/**
	 * A caller parsing GZDiary_JD or GZDiary_WD as a number must test for "" first, as
	 * Double.parseDouble("") throws NumberFormatException.
	 */
	private String GZDiary_WD = "";
	private String GZDiary_WZ = "";
	private String Type = "";
	/**
	 * Of the GZDiaryFJ_ fields only FileName and FullName have getters; the rest are written but
	 * not read back here.
	 */
	private String GZDiaryFJ_GRPID = "";
	private String GZDiaryFJ_XH = "";
	private String GZDiaryFJ_FileName = "";
	private String GZDiaryFJ_FileType = "";
	/**
	 * GZDiaryFJ_FileContent is serialized with the rest, so a large value makes every extra
	 * carrying the record larger.
	 */
	private String GZDiaryFJ_FileContent = "";
	private String GZDiaryFJ_WHRID = "";
	private String GZDiaryFJ_WHR = "";
	private String GZDiaryFJ_WHSJ = "";
	private String GZDiaryFJ_FullName = "";
	private String GZDiaryFJ_WZ = "";
	private String GZDiaryFJ_SJXH = "";
	private String GZDiaryFJ_JD = "";
	private String GZDiaryFJ_WD = "";
	private String WHR1 = "";
	private String WHSJ1 = "";
	private String NR = "";
	/**
	 * reply_id through create_time, and name, have setters only.
	 */
	private String reply_id = "";
	private String create_user = "";
	private String attach_ids = "";
	private String attachments = "";
	private String create_time = "";
	private String content = "";
	private String name = "";
	/**
	 * Only name1 of the two name fields can be read back; a value given to setName stays unread
	 * here.
	 */
	private String name1 = "";

	public String getID() {
		return ID;
	}

	/**
	 * Stores the argument as given, with no trimming or null check; a null replaces the ""
	 * default, so getID may then return null.
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGZQK() {
		return GZQK;
	}

	public void setGZQK(String GZQK) {
		this.GZQK = GZQK;
	}

	public String getXGWT() {
		return XGWT;
	}

	public void setXGWT(String XGWT) {
		this.XGWT = XGWT;
	}

	public String getXDTH() {
		return XDTH;
	}

	public void setXDTH(String XDTH) {
		this.XDTH = XDTH;
	}

	public void setContentNR(String ContentNR) {
		this.ContentNR = ContentNR;
	}

	public String getXMID() {
		return XMID;
	}

	public void setXMID(String XMID) {
		this.XMID = XMID;
	}

	public String getGCMC() {
		return GCMC;
	}

	public void setGCMC(String GCMC) {
		this.GCMC = GCMC;
	}

	public void setTQ(String TQ) {
		this.TQ = TQ;
	}

	public String getBY1() {
		return BY1;
	}

	public void setBY1(String BY1) {
		this.BY1 = BY1;
	}

	public void setBY2(String BY2) {
		this.BY2 = BY2;
	}

	public void setGZDiary_GRPID(String GZDiary_GRPID) {
		this.GZDiary_GRPID = GZDiary_GRPID;
	}

	public void setAddTime(String AddTime) {
		this.AddTime = AddTime;
	}

	public void setTJTime(String TJTime) {
		this.TJTime = TJTime;
	}

	public void setSLTime(String SLTime) {
		this.SLTime = SLTime;
	}

	/**
	 * GZDiary_Awaiter and GZDiary_Handler both have getters and setters; each getter returns
	 * exactly what the last setter stored.
	 */
	public String getGZDiary_Awaiter() {
		return GZDiary_Awaiter;
	}

	public void setGZDiary_Awaiter(String GZDiary_Awaiter) {
		this.GZDiary_Awaiter = GZDiary_Awaiter;
	}

	public String getGZDiary_Handler() {
		return GZDiary_Handler;
	}

	public void setGZDiary_Handler(String GZDiary_Handler) {
		this.GZDiary_Handler = GZDiary_Handler;
	}

	public String getWHR() {
		return WHR;
	}

	public void setWHR(String WHR) {
		this.WHR = WHR;
	}

	public void setWHRID(String WHRID) {
		this.WHRID = WHRID;
	}

	public String getWHSJ() {
		return WHSJ;
	}

	public void setWHSJ(String WHSJ) {
		this.WHSJ = WHSJ;
	}

	public String getXMLX() {
		return XMLX;
	}

	public void setXMLX(String XMLX) {
		this.XMLX = XMLX;
	}

	public String getGZDiary_JD() {
		return GZDiary_JD;
	}

	public void setGZDiary_JD(String GZDiary_JD) {
		this.GZDiary_JD = GZDiary_JD;
	}

	public String getGZDiary_WD() {
		return GZDiary_WD;
	}

	public void setGZDiary_WD(String GZDiary_WD) {
		this.GZDiary_WD = GZDiary_WD;
	}

	public String getGZDiary_WZ() {
		return GZDiary_WZ;
	}

	public void setGZDiary_WZ(String GZDiary_WZ) {
		this.GZDiary_WZ = GZDiary_WZ;
	}

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public void setGZDiaryFJ_GRPID(String GZDiaryFJ_GRPID) {
		this.GZDiaryFJ_GRPID = GZDiaryFJ_GRPID;
	}

	public void setGZDiaryFJ_XH(String GZDiaryFJ_XH) {
		this.GZDiaryFJ_XH = GZDiaryFJ_XH;
	}

	/**
	 * FileName and FullName are set separately; neither getter derives one from the other.
	 */
	public String getGZDiaryFJ_FileName() {
		return GZDiaryFJ_FileName;
	}

	public void setGZDiaryFJ_FileName(String GZDiaryFJ_FileName) {
		this.GZDiaryFJ_FileName = GZDiaryFJ_FileName;
	}

	public void setGZDiaryFJ_FileType(String GZDiaryFJ_FileType) {
		this.GZDiaryFJ_FileType = GZDiaryFJ_FileType;
	}

	public void setGZDiaryFJ_FileContent(String GZDiaryFJ_FileContent) {
		this.GZDiaryFJ_FileContent = GZDiaryFJ_FileContent;
	}

	public void setGZDiaryFJ_WHRID(String GZDiaryFJ_WHRID) {
		this.GZDiaryFJ_WHRID = GZDiaryFJ_WHRID;
	}

	public void setGZDiaryFJ_WHR(String GZDiaryFJ_WHR) {
		this.GZDiaryFJ_WHR = GZDiaryFJ_WHR;
	}

	public void setGZDiaryFJ_WHSJ(String GZDiaryFJ_WHSJ) {
		this.GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ;
	}

	public String getGZDiaryFJ_FullName() {
		return GZDiaryFJ_FullName;
	}

	public void setGZDiaryFJ_FullName(String GZDiaryFJ_FullName) {
		this.GZDiaryFJ_FullName = GZDiaryFJ_FullName;
	}

	public void setGZDiaryFJ_WZ(String GZDiaryFJ_WZ) {
		this.GZDiaryFJ_WZ = GZDiaryFJ_WZ;
	}

	public void setGZDiaryFJ_SJXH(String GZDiaryFJ_SJXH) {
		this.GZDiaryFJ_SJXH = GZDiaryFJ_SJXH;
	}

	public void setGZDiaryFJ_JD(String GZDiaryFJ_JD) {
		this.GZDiaryFJ_JD = GZDiaryFJ_JD;
	}

	public void setGZDiaryFJ_WD(String GZDiaryFJ_WD) {
		this.GZDiaryFJ_WD = GZDiaryFJ_WD;
	}

	public String getWHR1() {
		return WHR1;
	}

	public void setWHR1(String WHR1) {
		this.WHR1 = WHR1;
	}

	public String getWHSJ1() {
		return WHSJ1;
	}

	public void setWHSJ1(String WHSJ1) {
		this.WHSJ1 = WHSJ1;
	}

	public String getNR() {
		return NR;
	}

	public void setNR(String NR) {
		this.NR = NR;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public void setAttach_ids(String attach_ids) {
		this.attach_ids = attach_ids;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * Returns content, the field setContent writes; ContentNR is not consulted.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}
}
