/*
 * Holds one project record as a flat, serializable bean of String properties covering contact
 * persons, project description, funding sources, land use, summary details, workflow identifiers,
 * annual investment plan figures and linked units. Data goes in only through the setters and comes
 * out only through the getters, and no method reads or changes any field but its own, so no value
 * is computed, validated or kept consistent with another. Every field starts as null, because the
 * class declares no constructor and no initializers. Instances keep Object's identity-based equals
 * and hashCode, and nothing is synchronized, so threads that write to a shared instance need
 * outside locking.
 */
package com.ixnovex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure;
 * adding, removing or retyping a field or method changes that id, and bytes written with the
 * earlier shape then fail to deserialize with InvalidClassException.
 */
public class JDXX implements Serializable{
	/**
	 * The relation and duty fields come in slots numbered 1 to 3, and a slot is matched only by
	 * its suffix, so setting relationPerson2 leaves relationPhone2 and every other slot-2 field
	 * null until each is set on its own.
	 */
	private String relationPerson1;
	private String relationPerson2;
	private String relationPerson3;

	/**
	 * Phone, fax and mobile numbers are kept as text with no format or length check, so leading
	 * zeros, plus signs and separators come back exactly as stored.
	 */
	private String relationPhone1;
	private String relationPhone2;
	private String relationPhone3;
	private String relationFax1;
	private String relationFax2;
	private String relationFax3;
	private String dutyHeadship1;
	private String dutyHeadship2;
	private String dutyHeadship3;
	private String relationMobile1;
	private String relationMobile2;
	private String relationMobile3;
	/**
	 * Email values get no syntax check; an empty string and null each pass through the accessors
	 * unchanged.
	 */
	private String relationEmail1;
	private String relationEmail2;
	private String relationEmail3;
	private String relationQq1;
	private String relationQq2;
	private String relationQq3;
	private String yqzh;
	private String seq;
	/**
	 * isFull is a String rather than a boolean, so its getter is getIsFull and JavaBeans
	 * introspection sees a String property named isFull; code that tests it must compare text.
	 */
	private String isFull;
	/**
	 * proSeq is declared further down, which is allowed because a method body can refer to a field
	 * declared anywhere in the class.
	 */
	public String getProSeq() {
		return proSeq;
	}
	public void setProSeq(String proSeq) {
		this.proSeq = proSeq;
	}
	/**
	 * With two leading capitals, JavaBeans introspection keeps the property name as SBSJ instead
	 * of lowercasing its first letter, so bean mappers and expression languages must spell it
	 * SBSJ; the same holds for JD, WD, SBYJ, BY1 to BY3, ZT, DSHR and YSHR.
	 */
	public String getSBSJ() {
		return SBSJ;
	}
	/**
	 * The parameter is spelled sBSJ, so the bare SBSJ on the left resolves to the field; if the
	 * parameter were renamed SBSJ, this line would assign the parameter to itself and leave the
	 * field unchanged.
	 */
	public void setSBSJ(String sBSJ) {
		SBSJ = sBSJ;
	}


	private String yearnd; //年度
	/**
	 * Like isFull, this is a String, so the property is named isUploadAttr and has no boolean
	 * meaning enforced here.
	 */
	private String isUploadAttr;
	private String proName; //项目名称
	private String wantTo; //拟建主要内容
	private String receiptCode; //统一社会信用代码
	private String prodq; //项目地区
	private String proLocation; //项目建设地点
	 //项目建设性质和建设规模
	private String proDivideScope;
	private String proDivideOther;
    private String proSeq ;
	private String proProfession; //项目主要行业
	/**
	 * Dates are strings in whatever format the caller supplies; nothing checks that beginDate
	 * parses or that it comes before endDate.
	 */
	private String beginDate; //项目开始时间
	/**
	 * proProfession, proProfessionChild and proProfession2 are stored independently, so changing
	 * the main value never clears or checks the other two.
	 */
	private String proProfessionChild; //项目主要行业细分
	private String endDate; //项目完成时间
	
	//投资情况
	private String centralityFund; //申请中央资金
	/**
	 * Each fund field is independent text, and a value such as "1,000" or "abc" is stored as
	 * given, so any parsing, and any failure of that parsing, happens in the callers.
	 */
	private String provinceFund; //省级配套资金
	private String cityFund; //地市配套资金
	private String districtFund; //县区配套资金
	private String czFund; //村庄配套资金
	/**
	 * investTotal is never computed from the component funds: after setCentralityFund("100") and
	 * setProvinceFund("50"), getInvestTotal still returns null unless setInvestTotal was called.
	 */
	private String investTotal; //总投资
	private String bankingFund; //金融机构及其承贷资金
	private String companyFund; //企业自筹资金
	private String attractFund; //引资资金
	private String otherFund; //其他资金
	private String qyFund; //整合涉农企业资金
	
	//建设用地情况
	private String farmArea; //农用地面积
	private String farmNotArea; //非农用地
	private String landNotUse;//未利用土地
	/**
	 * landNotUse and landNotUse2 carry the same trailing comment but are separate fields with
	 * separate accessors, so writing one leaves the other untouched.
	 */
	private String landNotUse2;//未利用土地
	private String removeArea; //拆除土地面积
	/**
	 * This field's trailing comment matches the one on farmArea, but the two values are stored and
	 * read separately.
	 */
	private String removeNotArea; //农用地面积
	
	private String landBuildArea;
	private String landNotBuildArea;
	/**
	 * landTotalArea is not derived from landBuildArea and landNotBuildArea; with those set to "30"
	 * and "20", getLandTotalArea returns whatever total was last set, or null.
	 */
	private String landTotalArea;
	private String landBuildContent;
	private String landNum;
	
	//摘要信息
	private String address; //摘要信息 建设地点
	private String locationNumber; //宗地号
	private String background; //项目背景
	private String buildContent; //建设内容
	private String economicBenefit; //经济效益
	private String imageProcess; //申请理由
	/**
	 * Coordinates are strings with no numeric or range check, so a longitude outside -180 to 180
	 * or a latitude outside -90 to 90 is kept as given.
	 */
	private String JD; //经度
	private String WD; //纬度
	private String SBYJ;
	private String SBSJ;

	private String proRemark; //摘要信息 摘要信息 项目备注
	//工作流相关信息
	private String buildInfonew_WFID;
	private String buildInfonew_WFInst; //流程id
	/**
	 * The five buildInfonew_ fields are set one at a time and never cross-checked, so a record can
	 * hold a process id in buildInfonew_WFInst while the other four are still null.
	 */
	private String buildInfonew_WPID;
	private String buildInfonew_Awaiter;
	private String buildInfonew_Handler;
	private String BY1;
	private String BY2;
	private String BY3;
	/**
	 * Creator name, id and time are not filled in automatically; whr, whrid and whsj stay null
	 * until a caller sets them.
	 */
	private String whr; //创建人
	private String whrid; //创建人id
	private String whsj; //创建时间
	/**
	 * Because the flag is a String, no fixed set of values is enforced; getQdsl returns whatever
	 * text was stored.
	 */
	private String qdsl;//是否启动审理
	//年度投资计划基本信息
	private String investmentYear; //项目所属年度
	private String yearPlanseq; //项目编号
	private String yearProPhase; //项目阶段
	private String yearWorkPlan; //拟完成工作
	/**
	 * yearPlanFundSum is not the sum of the jh fund fields: setting jhprovinceFund to "10" and
	 * jhcityFund to "5" leaves it at its last stored value, or null.
	 */
	private String yearPlanFundSum; //投资计划资金总计
	private String jhczFund; //中央资金
	private String jhcentralityFund; //中央统筹结构调整基金
	private String jhprovinceFund; //省级资金
	private String jhcityFund; //地市级资金
	private String jhdistrictFund; //县区级资金
	private String jhqyFund; //企业自筹或涉农企业资金
	private String jhbankingFund; //银行及其承贷资金
	private String jhcompanyFund; //企业自筹资金
	private String jhattractFund; //引资资金
	private String jhotherFund; //其他资金
	/**
	 * fiveSumFund is not recomputed from yearOneInvest to yearFiveInvest; all six are set
	 * independently.
	 */
	private String fiveSumFund; //前五年年度计划累计完成投资总额
	
	/**
	 * The yearly invest and build values are five named fields each, not an array, so code that
	 * handles year n must call the getter whose name matches that year.
	 */
	private String yearOneInvest; //year_one_invest
	private String yearTwoInvest; //year_two_invest
	private String yearThreeInvest; //year_three_invest
	private String yearFourInvest; //year_four_invest
	private String yearFiveInvest; //year_five_invest
	private String yearOneBuild; //year_one_build
	private String yearTwoBuild; //year_two_build
	private String yearThreeBuild; //year_three_build
	private String yearFourBuild; //year_four_build
	private String yearFiveBuild; //year_five_build
	/**
	 * preYearFinish is not derived from preYearFinishFinance and preYearFinishCompany; each of the
	 * three must be set on its own.
	 */
	private String preYearFinish;
	private String preYearFinishFinance;
	private String preYearFinishCompany;
	
	//财务决算关联
	private String unitSeq1;
	/**
	 * unitSeqN and unitNameN pair up only by their suffix, and nothing keeps a name in step with
	 * its seq when one of them changes.
	 */
	private String unitSeq2;
	private String unitSeq3;
	private String unitName1;
	private String unitName2;
	private String unitName3;
	/**
	 * ZT, DSHR and YSHR are plain text, so counts and statuses are neither parsed nor bounded
	 * here.
	 */
	private String ZT;//状态
	private String DSHR;//上月待审
	private String YSHR;//累计已审
	private String proProfession2;	
	public String getYearnd() {
		return yearnd;
	}
	/**
	 * Setters store the reference as passed, without trimming or rejecting anything, so null and
	 * empty strings are kept as they are.
	 */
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
	/**
	 * Fund getters return the stored text directly; a caller that converts it to a number must
	 * handle null and non-numeric content.
	 */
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
	/**
	 * Returns only what setInvestTotal stored; it does not add up the separate fund getters.
	 */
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
	/**
	 * Returns only the stored total; it does not add getLandBuildArea and getLandNotBuildArea.
	 */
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
	/**
	 * Through JavaBeans this getter exposes a property named JD, not jD.
	 */
	public String getJD() {
		return JD;
	}
	/**
	 * The lowercase first letter of the parameter keeps it distinct from the field, so the
	 * unqualified JD on the left is the field.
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
	/**
	 * Introspection lowercases only the leading letter here, giving the property name
	 * buildInfonew_WFID, with the underscore and the capitals after it unchanged.
	 */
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
	/**
	 * Returns the stored plan total, which can differ from the sum of the jh fund getters if they
	 * were set separately.
	 */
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
	 * Returns the stored five-year total without looking at the yearly invest getters.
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
	 * As with SBSJ, the bean property is named ZT because both leading letters are capitals.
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
	public String getProProfession2() {
		return proProfession2;
	}
	public void setProProfession2(String proProfession2) {
		this.proProfession2 = proProfession2;
	}
	/**
	 * A null result means the flag was never set, which is distinct from any stored text.
	 */
	public String getQdsl() {
		return qdsl;
	}
	public void setQdsl(String qdsl) {
		this.qdsl = qdsl;
	}
	/**
	 * Each numbered getter returns null for a slot that was never filled, so a caller listing
	 * contacts must skip slots whose fields are null.
	 */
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

	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	/**
	 * Returns the stored text as it is; null means it was never set, and no text is treated as
	 * true or false here.
	 */
	public String getIsFull() {
		return isFull;
	}
	/**
	 * Accepts any String, including null, and does not touch seq or any other field.
	 */
	public void setIsFull(String isFull) {
		this.isFull = isFull;
	}

}
