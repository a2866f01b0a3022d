/*
 * Carries one flat record of text values between the code that fills it and the code that reads
 * it. Every field is a private String, and every field has one public getter that returns it
 * unchanged and one public setter that overwrites it. No accessor reads or writes any field but
 * its own, so the accessors share no state, need no call order and derive no values. A field that
 * is never set stays null. Numbers, dates and codes all travel as raw text, so parsing, validation
 * and keeping fields consistent with each other are left to callers. Because every field is a
 * String, Java serialization writes all of them.
 */
package com.ixnovex.model;

import java.io.Serializable;

/**
 * The class relies on the compiler-supplied no-argument constructor, so a new instance has every
 * field null until a setter runs. No serialVersionUID is declared, so the JVM derives one from the
 * class's structure. Adding, removing or renaming a field or a public accessor changes that value,
 * and instances serialized before the change then fail to deserialize with InvalidClassException.
 * Neither equals nor hashCode is overridden, so two instances holding identical values compare
 * unequal and hash separately in sets and maps.
 */
public class ZSXX2 implements Serializable{
	/**
	 * Each GCXX_ field is independent storage: setting one changes no other field, and no other
	 * field is ever copied into it.
	 */
	private String GCXX_ID;
	private String GCXX_JDZCH;
	private String GCXX_GCMC;
	private String GCXX_GCDD;
	private String GCXX_LX;//项目类型
	private String GCXX_BJSJ;
	private String GCXX_JHKGSJ;
	/**
	 * GCXX_BY1 through GCXX_BY8 are eight separate fields with no array behind them. Adding a
	 * ninth means a new field plus its own getter and setter, and a caller that walks them must
	 * call each accessor by name.
	 */
	private String GCXX_BY1;
	private String GCXX_BY2;
	private String GCXX_BY3;
	private String GCXX_BY4;
	private String GCXX_BY5;
	private String GCXX_BY6;
	private String GCXX_BY7;
	private String GCXX_BY8;
	/**
	 * SBSJ is declared here, but its accessors sit near the end of the class. The order of
	 * accessors has no effect on behaviour.
	 */
	private String SBSJ;
	/**
	 * proSeq and seq are separate fields, so setting one never changes the other.
	 */
	private String proSeq;
	private String seq;
	/**
	 * isFull and isUploadAttr are Strings, not booleans. A caller must compare their text, and a
	 * value that was never set is null rather than false.
	 */
	private String isFull;
	private String yearnd;
	private String isUploadAttr;
	private String proName;
	private String wantTo;
	private String receiptCode;
	private String prodq;
	private String proLocation;
	private String proDivideScope;
	private String proDivideOther;
	private String proProfession;
	/**
	 * beginDate and endDate are plain text with no enforced format, and nothing checks that
	 * endDate is not earlier than beginDate. Comparing them as strings orders them correctly only
	 * when both use the same fixed-width layout, so a caller should parse them before comparing.
	 */
	private String beginDate;
	private String proProfessionChild;
	private String endDate;
	/**
	 * The fund fields hold amounts as text, so joining them with + concatenates instead of adding.
	 * For example, "1.5" + "2" yields "1.52", not 3.5. Callers must parse each value, for example
	 * with new BigDecimal, and decide how to treat null or empty values before totalling.
	 */
	private String centralityFund;
	private String provinceFund;
	private String cityFund;
	private String districtFund;
	private String czFund;
	/**
	 * investTotal is stored on its own. No method computes it from centralityFund, provinceFund or
	 * the other fund fields, so it can disagree with their sum unless the caller keeps them in
	 * step.
	 */
	private String investTotal;
	private String bankingFund;
	private String companyFund;
	private String attractFund;
	private String otherFund;
	private String qyFund;
	/**
	 * The area fields are free text with no unit or range check, so negative, empty or non-numeric
	 * values are kept exactly as set. landTotalArea is not derived from landBuildArea and
	 * landNotBuildArea.
	 */
	private String farmArea;
	private String farmNotArea;
	private String landBuildArea;
	private String landNotBuildArea;
	private String landTotalArea;
	private String landNotUse;
	private String landNotUse2;
	private String removeArea;
	private String removeNotArea;
	private String landBuildContent;
	private String landNum;
	private String address;
	private String locationNumber;
	private String background;
	private String buildContent;
	private String economicBenefit;
	private String imageProcess;
	/**
	 * JD and WD are kept as text with no range or format check, so an empty string or a non-number
	 * passes through unchanged.
	 */
	private String JD;
	private String WD;
	private String SBYJ;
	private String proRemark;
	/**
	 * The five buildInfonew_ fields are independent strings. Setting one leaves the others as they
	 * were, so a caller that updates them as a group must set each one.
	 */
	private String buildInfonew_WFID;
	private String buildInfonew_WFInst;
	private String buildInfonew_WPID;
	private String buildInfonew_Awaiter;
	private String buildInfonew_Handler;
	/**
	 * BY1 to BY3 are distinct from GCXX_BY1 to GCXX_BY3, so getBY1 and getGCXX_BY1 read different
	 * fields.
	 */
	private String BY1;
	private String BY2;
	private String BY3;
	/**
	 * whr and whrid differ from WHR and WHRID, declared further down, only by letter case. Java
	 * treats them as four separate fields with separate accessors, such as getWhr versus getWHR.
	 * Writing one of a pair leaves the other unchanged, so a reader must use the same spelling the
	 * writer used.
	 */
	private String whr;
	private String whrid;
	private String whsj;
	/**
	 * The year-plan fields are separate text values. yearPlanFundSum is not computed from the jh
	 * fund fields below.
	 */
	private String yearPlanseq;
	private String investmentYear;
	private String yearProPhase;
	private String yearWorkPlan;
	private String yearPlanFundSum;
	
	/**
	 * The jh-prefixed fund fields match the unprefixed fund fields above by name only. Each is
	 * stored separately, so setting cityFund leaves jhcityFund untouched, and the reverse also
	 * holds.
	 */
	private String jhczFund;
	private String jhcentralityFund;
	private String jhprovinceFund;
	private String jhcityFund;
	private String jhdistrictFund;
	private String jhqyFund;
	private String jhbankingFund;
	private String jhcompanyFund;
	private String jhattractFund;
	private String jhotherFund;
	/**
	 * fiveSumFund is not derived from yearOneInvest through yearFiveInvest. If it must equal their
	 * total, the caller has to parse all five, add them and set the result. For example, "10",
	 * "20", "30", "0" and "40" should give "100".
	 */
	private String fiveSumFund;
	private String yearOneInvest;
	private String yearTwoInvest;
	private String yearThreeInvest;
	private String yearFourInvest;
	private String yearFiveInvest;
	/**
	 * yearOneBuild through yearFiveBuild line up with the yearly Invest fields by name only; no
	 * code pairs year N of one group with year N of the other.
	 */
	private String yearOneBuild;
	private String yearTwoBuild;
	private String yearThreeBuild;
	private String yearFourBuild;
	private String yearFiveBuild;
	/**
	 * No code relates preYearFinish, preYearFinishFinance and preYearFinishCompany to each other,
	 * and nothing checks that the last two add up to the first.
	 */
	private String preYearFinish;
	private String preYearFinishFinance;
	private String preYearFinishCompany;
	/**
	 * The unit fields form three numbered slots. Index N links unitSeqN to unitNameN by name only,
	 * and either one can be set while the other stays null.
	 */
	private String unitSeq1;
	private String unitSeq2;
	private String unitSeq3;
	private String unitName1;
	private String unitName2;
	private String unitName3;
	/**
	 * ZT, DSHR and YSHR accept any text, since no list of allowed values is enforced here.
	 */
	private String ZT;
	private String DSHR;
	private String YSHR;
	/**
	 * The contact fields come in seven groups (person, phone, fax, duty, mobile, email and QQ),
	 * each with indexes 1 to 3. The shared index is the only link between them. No format check is
	 * made on any phone number, email address or other contact value.
	 */
	private String relationPerson1;//联系人
	private String relationPerson2;
	private String relationPerson3;
	private String relationPhone1;//联系电话
	private String relationPhone2;
	private String relationPhone3;
	private String relationFax1;//联系传真
	private String relationFax2;
	private String relationFax3;
	private String dutyHeadship1;//职务
	private String dutyHeadship2;
	private String dutyHeadship3;
	private String relationMobile1;//手机
	private String relationMobile2;
	private String relationMobile3;
	private String relationEmail1;//电子邮箱
	private String relationEmail2;
	private String relationEmail3;
	private String relationQq1;//QQ号码
	private String relationQq2;
	private String relationQq3;
	private String yqzh;
	/**
	 * WHRID and WHR are the upper-case twins of whrid and whr above and hold separate values. A
	 * value written through one spelling is not visible through the other.
	 */
	private String WHRID;
	private String WHR;
	
	/**
	 * Every getter returns its field directly, and every setter overwrites it without any null or
	 * empty check. So setX(null) clears a value, and getX() then returns null. Callers that
	 * dereference a result should expect null for anything not yet set.
	 */
	public String getProSeq() {
		return proSeq;
	}
	public void setProSeq(String proSeq) {
		this.proSeq = proSeq;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	/**
	 * Because the field is a String, bean introspection recognises this getter and not an
	 * is-prefixed one, which is used only for boolean properties. The property it exposes is named
	 * isFull.
	 */
	public String getIsFull() {
		return isFull;
	}
	public void setIsFull(String isFull) {
		this.isFull = isFull;
	}
	public String getYearnd() {
		return yearnd;
	}
	public void setYearnd(String yearnd) {
		this.yearnd = yearnd;
	}
	public String getIsUploadAttr() {
		return isUploadAttr;
	}
	public void setIsUploadAttr(String isUploadAttr) {
		this.isUploadAttr = isUploadAttr;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getWantTo() {
		return wantTo;
	}
	public void setWantTo(String wantTo) {
		this.wantTo = wantTo;
	}
	public String getReceiptCode() {
		return receiptCode;
	}
	public void setReceiptCode(String receiptCode) {
		this.receiptCode = receiptCode;
	}
	public String getProdq() {
		return prodq;
	}
	public void setProdq(String prodq) {
		this.prodq = prodq;
	}
	public String getProLocation() {
		return proLocation;
	}
	public void setProLocation(String proLocation) {
		this.proLocation = proLocation;
	}
	public String getProDivideScope() {
		return proDivideScope;
	}
	public void setProDivideScope(String proDivideScope) {
		this.proDivideScope = proDivideScope;
	}
	public String getProDivideOther() {
		return proDivideOther;
	}
	public void setProDivideOther(String proDivideOther) {
		this.proDivideOther = proDivideOther;
	}
	public String getProProfession() {
		return proProfession;
	}
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getProProfessionChild() {
		return proProfessionChild;
	}
	public void setProProfessionChild(String proProfessionChild) {
		this.proProfessionChild = proProfessionChild;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getCentralityFund() {
		return centralityFund;
	}
	public void setCentralityFund(String centralityFund) {
		this.centralityFund = centralityFund;
	}
	public String getProvinceFund() {
		return provinceFund;
	}
	public void setProvinceFund(String provinceFund) {
		this.provinceFund = provinceFund;
	}
	public String getCityFund() {
		return cityFund;
	}
	public void setCityFund(String cityFund) {
		this.cityFund = cityFund;
	}
	public String getDistrictFund() {
		return districtFund;
	}
	public void setDistrictFund(String districtFund) {
		this.districtFund = districtFund;
	}
	public String getCzFund() {
		return czFund;
	}
	public void setCzFund(String czFund) {
		this.czFund = czFund;
	}
	public String getInvestTotal() {
		return investTotal;
	}
	public void setInvestTotal(String investTotal) {
		this.investTotal = investTotal;
	}
	public String getBankingFund() {
		return bankingFund;
	}
	public void setBankingFund(String bankingFund) {
		this.bankingFund = bankingFund;
	}
	public String getCompanyFund() {
		return companyFund;
	}
	public void setCompanyFund(String companyFund) {
		this.companyFund = companyFund;
	}
	public String getAttractFund() {
		return attractFund;
	}
	public void setAttractFund(String attractFund) {
		this.attractFund = attractFund;
	}
	public String getOtherFund() {
		return otherFund;
	}
	public void setOtherFund(String otherFund) {
		this.otherFund = otherFund;
	}
	public String getQyFund() {
		return qyFund;
	}
	public void setQyFund(String qyFund) {
		this.qyFund = qyFund;
	}
	public String getFarmArea() {
		return farmArea;
	}
	public void setFarmArea(String farmArea) {
		this.farmArea = farmArea;
	}
	public String getFarmNotArea() {
		return farmNotArea;
	}
	public void setFarmNotArea(String farmNotArea) {
		this.farmNotArea = farmNotArea;
	}
	public String getLandBuildArea() {
		return landBuildArea;
	}
	public void setLandBuildArea(String landBuildArea) {
		this.landBuildArea = landBuildArea;
	}
	public String getLandNotBuildArea() {
		return landNotBuildArea;
	}
	public void setLandNotBuildArea(String landNotBuildArea) {
		this.landNotBuildArea = landNotBuildArea;
	}
	public String getLandTotalArea() {
		return landTotalArea;
	}
	public void setLandTotalArea(String landTotalArea) {
		this.landTotalArea = landTotalArea;
	}
	public String getLandNotUse() {
		return landNotUse;
	}
	public void setLandNotUse(String landNotUse) {
		this.landNotUse = landNotUse;
	}
	public String getLandNotUse2() {
		return landNotUse2;
	}
	public void setLandNotUse2(String landNotUse2) {
		this.landNotUse2 = landNotUse2;
	}
	public String getRemoveArea() {
		return removeArea;
	}
	public void setRemoveArea(String removeArea) {
		this.removeArea = removeArea;
	}
	public String getRemoveNotArea() {
		return removeNotArea;
	}
	public void setRemoveNotArea(String removeNotArea) {
		this.removeNotArea = removeNotArea;
	}
	public String getLandBuildContent() {
		return landBuildContent;
	}
	public void setLandBuildContent(String landBuildContent) {
		this.landBuildContent = landBuildContent;
	}
	public String getLandNum() {
		return landNum;
	}
	public void setLandNum(String landNum) {
		this.landNum = landNum;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getLocationNumber() {
		return locationNumber;
	}
	public void setLocationNumber(String locationNumber) {
		this.locationNumber = locationNumber;
	}
	public String getBackground() {
		return background;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public String getBuildContent() {
		return buildContent;
	}
	public void setBuildContent(String buildContent) {
		this.buildContent = buildContent;
	}
	public String getEconomicBenefit() {
		return economicBenefit;
	}
	public void setEconomicBenefit(String economicBenefit) {
		this.economicBenefit = economicBenefit;
	}
	public String getImageProcess() {
		return imageProcess;
	}
	public void setImageProcess(String imageProcess) {
		this.imageProcess = imageProcess;
	}
	public String getJD() {
		return JD;
	}
	/**
	 * Setters for all-capital fields such as JD assign without "this.". That works only because
	 * the parameter name differs from the field in case. Renaming the parameter to match the field
	 * exactly would turn the line into a self-assignment that leaves the field unchanged.
	 */
	public void setJD(String jD) {
		JD = jD;
	}
	public String getWD() {
		return WD;
	}
	public void setWD(String wD) {
		WD = wD;
	}
	public String getSBYJ() {
		return SBYJ;
	}
	public void setSBYJ(String sBYJ) {
		SBYJ = sBYJ;
	}
	public String getProRemark() {
		return proRemark;
	}
	public void setProRemark(String proRemark) {
		this.proRemark = proRemark;
	}
	public String getBuildInfonew_WFID() {
		return buildInfonew_WFID;
	}
	public void setBuildInfonew_WFID(String buildInfonew_WFID) {
		this.buildInfonew_WFID = buildInfonew_WFID;
	}
	public String getBuildInfonew_WFInst() {
		return buildInfonew_WFInst;
	}
	public void setBuildInfonew_WFInst(String buildInfonew_WFInst) {
		this.buildInfonew_WFInst = buildInfonew_WFInst;
	}
	public String getBuildInfonew_WPID() {
		return buildInfonew_WPID;
	}
	public void setBuildInfonew_WPID(String buildInfonew_WPID) {
		this.buildInfonew_WPID = buildInfonew_WPID;
	}
	public String getBuildInfonew_Awaiter() {
		return buildInfonew_Awaiter;
	}
	public void setBuildInfonew_Awaiter(String buildInfonew_Awaiter) {
		this.buildInfonew_Awaiter = buildInfonew_Awaiter;
	}
	public String getBuildInfonew_Handler() {
		return buildInfonew_Handler;
	}
	public void setBuildInfonew_Handler(String buildInfonew_Handler) {
		this.buildInfonew_Handler = buildInfonew_Handler;
	}
	public String getBY1() {
		return BY1;
	}
	public void setBY1(String bY1) {
		BY1 = bY1;
	}
	public String getBY2() {
		return BY2;
	}
	public void setBY2(String bY2) {
		BY2 = bY2;
	}
	public String getBY3() {
		return BY3;
	}
	public void setBY3(String bY3) {
		BY3 = bY3;
	}
	/**
	 * getWhr and getWHR expose different fields. Bean introspection names their properties whr and
	 * WHR, because a name whose first two letters are capitals keeps its case. Mapping by property
	 * name therefore keeps the two apart.
	 */
	public String getWhr() {
		return whr;
	}
	public void setWhr(String whr) {
		this.whr = whr;
	}
	public String getWhrid() {
		return whrid;
	}
	public void setWhrid(String whrid) {
		this.whrid = whrid;
	}
	public String getWhsj() {
		return whsj;
	}
	public void setWhsj(String whsj) {
		this.whsj = whsj;
	}
	/**
	 * investmentYear is text, so any arithmetic on it needs parsing first, and a null or
	 * non-numeric value must be handled by the caller.
	 */
	public String getInvestmentYear() {
		return investmentYear;
	}
	public void setInvestmentYear(String investmentYear) {
		this.investmentYear = investmentYear;
	}
	public String getYearPlanseq() {
		return yearPlanseq;
	}
	public void setYearPlanseq(String yearPlanseq) {
		this.yearPlanseq = yearPlanseq;
	}
	public String getYearProPhase() {
		return yearProPhase;
	}
	public void setYearProPhase(String yearProPhase) {
		this.yearProPhase = yearProPhase;
	}
	public String getYearWorkPlan() {
		return yearWorkPlan;
	}
	public void setYearWorkPlan(String yearWorkPlan) {
		this.yearWorkPlan = yearWorkPlan;
	}
	public String getYearPlanFundSum() {
		return yearPlanFundSum;
	}
	public void setYearPlanFundSum(String yearPlanFundSum) {
		this.yearPlanFundSum = yearPlanFundSum;
	}
	public String getJhczFund() {
		return jhczFund;
	}
	public void setJhczFund(String jhczFund) {
		this.jhczFund = jhczFund;
	}
	public String getJhcentralityFund() {
		return jhcentralityFund;
	}
	public void setJhcentralityFund(String jhcentralityFund) {
		this.jhcentralityFund = jhcentralityFund;
	}
	public String getJhprovinceFund() {
		return jhprovinceFund;
	}
	public void setJhprovinceFund(String jhprovinceFund) {
		this.jhprovinceFund = jhprovinceFund;
	}
	public String getJhcityFund() {
		return jhcityFund;
	}
	public void setJhcityFund(String jhcityFund) {
		this.jhcityFund = jhcityFund;
	}
	public String getJhdistrictFund() {
		return jhdistrictFund;
	}
	public void setJhdistrictFund(String jhdistrictFund) {
		this.jhdistrictFund = jhdistrictFund;
	}
	public String getJhqyFund() {
		return jhqyFund;
	}
	public void setJhqyFund(String jhqyFund) {
		this.jhqyFund = jhqyFund;
	}
	public String getJhbankingFund() {
		return jhbankingFund;
	}
	public void setJhbankingFund(String jhbankingFund) {
		this.jhbankingFund = jhbankingFund;
	}
	public String getJhcompanyFund() {
		return jhcompanyFund;
	}
	public void setJhcompanyFund(String jhcompanyFund) {
		this.jhcompanyFund = jhcompanyFund;
	}
	public String getJhattractFund() {
		return jhattractFund;
	}
	public void setJhattractFund(String jhattractFund) {
		this.jhattractFund = jhattractFund;
	}
	public String getJhotherFund() {
		return jhotherFund;
	}
	public void setJhotherFund(String jhotherFund) {
		this.jhotherFund = jhotherFund;
	}
	/**
	 * Returns the stored text as is. It is not recomputed from the five yearly investment fields,
	 * even if those changed after it was set.
	 */
	public String getFiveSumFund() {
		return fiveSumFund;
	}
	public void setFiveSumFund(String fiveSumFund) {
		this.fiveSumFund = fiveSumFund;
	}
	public String getYearOneInvest() {
		return yearOneInvest;
	}
	public void setYearOneInvest(String yearOneInvest) {
		this.yearOneInvest = yearOneInvest;
	}
	public String getYearTwoInvest() {
		return yearTwoInvest;
	}
	public void setYearTwoInvest(String yearTwoInvest) {
		this.yearTwoInvest = yearTwoInvest;
	}
	public String getYearThreeInvest() {
		return yearThreeInvest;
	}
	public void setYearThreeInvest(String yearThreeInvest) {
		this.yearThreeInvest = yearThreeInvest;
	}
	public String getYearFourInvest() {
		return yearFourInvest;
	}
	public void setYearFourInvest(String yearFourInvest) {
		this.yearFourInvest = yearFourInvest;
	}
	public String getYearFiveInvest() {
		return yearFiveInvest;
	}
	public void setYearFiveInvest(String yearFiveInvest) {
		this.yearFiveInvest = yearFiveInvest;
	}
	public String getYearOneBuild() {
		return yearOneBuild;
	}
	public void setYearOneBuild(String yearOneBuild) {
		this.yearOneBuild = yearOneBuild;
	}
	public String getYearTwoBuild() {
		return yearTwoBuild;
	}
	public void setYearTwoBuild(String yearTwoBuild) {
		this.yearTwoBuild = yearTwoBuild;
	}
	public String getYearThreeBuild() {
		return yearThreeBuild;
	}
	public void setYearThreeBuild(String yearThreeBuild) {
		this.yearThreeBuild = yearThreeBuild;
	}
	public String getYearFourBuild() {
		return yearFourBuild;
	}
	public void setYearFourBuild(String yearFourBuild) {
		this.yearFourBuild = yearFourBuild;
	}
	public String getYearFiveBuild() {
		return yearFiveBuild;
	}
	public void setYearFiveBuild(String yearFiveBuild) {
		this.yearFiveBuild = yearFiveBuild;
	}
	public String getPreYearFinish() {
		return preYearFinish;
	}
	public void setPreYearFinish(String preYearFinish) {
		this.preYearFinish = preYearFinish;
	}
	public String getPreYearFinishFinance() {
		return preYearFinishFinance;
	}
	public void setPreYearFinishFinance(String preYearFinishFinance) {
		this.preYearFinishFinance = preYearFinishFinance;
	}
	public String getPreYearFinishCompany() {
		return preYearFinishCompany;
	}
	public void setPreYearFinishCompany(String preYearFinishCompany) {
		this.preYearFinishCompany = preYearFinishCompany;
	}
	public String getUnitSeq1() {
		return unitSeq1;
	}
	public void setUnitSeq1(String unitSeq1) {
		this.unitSeq1 = unitSeq1;
	}
	public String getUnitSeq2() {
		return unitSeq2;
	}
	public void setUnitSeq2(String unitSeq2) {
		this.unitSeq2 = unitSeq2;
	}
	public String getUnitSeq3() {
		return unitSeq3;
	}
	public void setUnitSeq3(String unitSeq3) {
		this.unitSeq3 = unitSeq3;
	}
	public String getUnitName1() {
		return unitName1;
	}
	public void setUnitName1(String unitName1) {
		this.unitName1 = unitName1;
	}
	public String getUnitName2() {
		return unitName2;
	}
	public void setUnitName2(String unitName2) {
		this.unitName2 = unitName2;
	}
	public String getUnitName3() {
		return unitName3;
	}
	public void setUnitName3(String unitName3) {
		this.unitName3 = unitName3;
	}
	/**
	 * Accessors on all-capital fields follow bean naming, so tools see a property named ZT, not
	 * zT.
	 */
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		ZT = zT;
	}
	public String getDSHR() {
		return DSHR;
	}
	public void setDSHR(String dSHR) {
		DSHR = dSHR;
	}
	public String getYSHR() {
		return YSHR;
	}
	public void setYSHR(String ySHR) {
		YSHR = ySHR;
	}
	public String getRelationPerson1() {
		return relationPerson1;
	}
	public void setRelationPerson1(String relationPerson1) {
		this.relationPerson1 = relationPerson1;
	}
	public String getRelationPerson2() {
		return relationPerson2;
	}
	public void setRelationPerson2(String relationPerson2) {
		this.relationPerson2 = relationPerson2;
	}
	public String getRelationPerson3() {
		return relationPerson3;
	}
	public void setRelationPerson3(String relationPerson3) {
		this.relationPerson3 = relationPerson3;
	}
	public String getRelationPhone1() {
		return relationPhone1;
	}
	public void setRelationPhone1(String relationPhone1) {
		this.relationPhone1 = relationPhone1;
	}
	public String getRelationPhone2() {
		return relationPhone2;
	}
	public void setRelationPhone2(String relationPhone2) {
		this.relationPhone2 = relationPhone2;
	}
	public String getRelationPhone3() {
		return relationPhone3;
	}
	public void setRelationPhone3(String relationPhone3) {
		this.relationPhone3 = relationPhone3;
	}
	public String getRelationFax1() {
		return relationFax1;
	}
	public void setRelationFax1(String relationFax1) {
		this.relationFax1 = relationFax1;
	}
	public String getRelationFax2() {
		return relationFax2;
	}
	public void setRelationFax2(String relationFax2) {
		this.relationFax2 = relationFax2;
	}
	public String getRelationFax3() {
		return relationFax3;
	}
	public void setRelationFax3(String relationFax3) {
		this.relationFax3 = relationFax3;
	}
	public String getDutyHeadship1() {
		return dutyHeadship1;
	}
	public void setDutyHeadship1(String dutyHeadship1) {
		this.dutyHeadship1 = dutyHeadship1;
	}
	public String getDutyHeadship2() {
		return dutyHeadship2;
	}
	public void setDutyHeadship2(String dutyHeadship2) {
		this.dutyHeadship2 = dutyHeadship2;
	}
	public String getDutyHeadship3() {
		return dutyHeadship3;
	}
	public void setDutyHeadship3(String dutyHeadship3) {
		this.dutyHeadship3 = dutyHeadship3;
	}
	public String getRelationMobile1() {
		return relationMobile1;
	}
	public void setRelationMobile1(String relationMobile1) {
		this.relationMobile1 = relationMobile1;
	}
	public String getRelationMobile2() {
		return relationMobile2;
	}
	public void setRelationMobile2(String relationMobile2) {
		this.relationMobile2 = relationMobile2;
	}
	public String getRelationMobile3() {
		return relationMobile3;
	}
	public void setRelationMobile3(String relationMobile3) {
		this.relationMobile3 = relationMobile3;
	}
	public String getRelationEmail1() {
		return relationEmail1;
	}
	public void setRelationEmail1(String relationEmail1) {
		this.relationEmail1 = relationEmail1;
	}
	public String getRelationEmail2() {
		return relationEmail2;
	}
	public void setRelationEmail2(String relationEmail2) {
		this.relationEmail2 = relationEmail2;
	}
	public String getRelationEmail3() {
		return relationEmail3;
	}
	public void setRelationEmail3(String relationEmail3) {
		this.relationEmail3 = relationEmail3;
	}
	public String getRelationQq1() {
		return relationQq1;
	}
	public void setRelationQq1(String relationQq1) {
		this.relationQq1 = relationQq1;
	}
	public String getRelationQq2() {
		return relationQq2;
	}
	public void setRelationQq2(String relationQq2) {
		this.relationQq2 = relationQq2;
	}
	public String getRelationQq3() {
		return relationQq3;
	}
	public void setRelationQq3(String relationQq3) {
		this.relationQq3 = relationQq3;
	}
	public String getYqzh() {
		return yqzh;
	}
	public void setYqzh(String yqzh) {
		this.yqzh = yqzh;
	}
	/**
	 * Returns SBSJ exactly as stored, including null if setSBSJ was never called.
	 */
	public String getSBSJ() {
		return SBSJ;
	}
	public void setSBSJ(String sBSJ) {
		SBSJ = sBSJ;
	}
	/**
	 * GCXX_ID is returned as stored, with no format or uniqueness check, so two instances can hold
	 * the same identifier text.
	 */
	public String getGCXX_ID() {
		return GCXX_ID;
	}
	public void setGCXX_ID(String gCXX_ID) {
		GCXX_ID = gCXX_ID;
	}
	public String getGCXX_JDZCH() {
		return GCXX_JDZCH;
	}
	public void setGCXX_JDZCH(String gCXX_JDZCH) {
		GCXX_JDZCH = gCXX_JDZCH;
	}
	public String getGCXX_GCMC() {
		return GCXX_GCMC;
	}
	public void setGCXX_GCMC(String gCXX_GCMC) {
		GCXX_GCMC = gCXX_GCMC;
	}
	public String getGCXX_GCDD() {
		return GCXX_GCDD;
	}
	public void setGCXX_GCDD(String gCXX_GCDD) {
		GCXX_GCDD = gCXX_GCDD;
	}
	public String getGCXX_LX() {
		return GCXX_LX;
	}
	public void setGCXX_LX(String gCXX_LX) {
		GCXX_LX = gCXX_LX;
	}
	public String getGCXX_BJSJ() {
		return GCXX_BJSJ;
	}
	public void setGCXX_BJSJ(String gCXX_BJSJ) {
		GCXX_BJSJ = gCXX_BJSJ;
	}
	public String getGCXX_JHKGSJ() {
		return GCXX_JHKGSJ;
	}
	public void setGCXX_JHKGSJ(String gCXX_JHKGSJ) {
		GCXX_JHKGSJ = gCXX_JHKGSJ;
	}
	public String getGCXX_BY1() {
		return GCXX_BY1;
	}
	public void setGCXX_BY1(String gCXX_BY1) {
		GCXX_BY1 = gCXX_BY1;
	}
	public String getGCXX_BY2() {
		return GCXX_BY2;
	}
	public void setGCXX_BY2(String gCXX_BY2) {
		GCXX_BY2 = gCXX_BY2;
	}
	public String getGCXX_BY3() {
		return GCXX_BY3;
	}
	public void setGCXX_BY3(String gCXX_BY3) {
		GCXX_BY3 = gCXX_BY3;
	}
	public String getGCXX_BY4() {
		return GCXX_BY4;
	}
	public void setGCXX_BY4(String gCXX_BY4) {
		GCXX_BY4 = gCXX_BY4;
	}
	public String getGCXX_BY5() {
		return GCXX_BY5;
	}
	public void setGCXX_BY5(String gCXX_BY5) {
		GCXX_BY5 = gCXX_BY5;
	}
	public String getGCXX_BY6() {
		return GCXX_BY6;
	}
	public void setGCXX_BY6(String gCXX_BY6) {
		GCXX_BY6 = gCXX_BY6;
	}
	public String getGCXX_BY7() {
		return GCXX_BY7;
	}
	public void setGCXX_BY7(String gCXX_BY7) {
		GCXX_BY7 = gCXX_BY7;
	}
	public String getGCXX_BY8() {
		return GCXX_BY8;
	}
	public void setGCXX_BY8(String gCXX_BY8) {
		GCXX_BY8 = gCXX_BY8;
	}
	/**
	 * Reads WHRID, not whrid, so a value set through setWhrid does not appear here.
	 */
	public String getWHRID() {
		return WHRID;
	}
	public void setWHRID(String wHRID) {
		WHRID = wHRID;
	}
	public String getWHR() {
		return WHR;
	}
	/**
	 * Writes only WHR. getWhr keeps returning whatever setWhr last stored, or null if it was never
	 * called.
	 */
	public void setWHR(String wHR) {
		WHR = wHR;
	}
}
