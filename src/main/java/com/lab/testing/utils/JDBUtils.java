/*
 * Stores objects as JSON strings in JDBBean rows keyed by a string, through the database handle
 * from App.getSql(). save and get look rows up by the "key" column and convert with Gson, and
 * clear removes every JDBBean row. The remaining static methods only build key strings. The first
 * group passes names, some with an id appended, through compose, which returns them unchanged, and
 * the fixed-key group returns literals directly.
 */
package com.lab.testing.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lab.testing.App;
import com.lab.testing.module.bean.JDBBean;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

public class JDBUtils {

    /**
     * Inserts a new row when no row has this key, and otherwise updates the first matching row. If
     * the stored JSON already equals the new JSON, the method returns without writing, so saving
     * the same object twice under "Menu" writes only once. Only query.get(0) is updated, so if
     * several rows share one key, the others keep their old values.
     */
    public static void save(String key, Object object) {
        String json = new Gson().toJson(object);
        List<JDBBean> query = App.getSql().query(new QueryBuilder<>(JDBBean.class).whereEquals("key", key));
        JDBBean accountDb;
        if (query.size() == 0) {
            accountDb = new JDBBean(key, json);
        } else {
            accountDb = query.get(0);
            if (TextUtils.equals(accountDb.getValue(), json)) {
                return;
            }
            accountDb.setValue(json);
        }
        App.getSql().save(accountDb);
    }


    /**
     * Returns null when no row has this key. Otherwise it parses the first row's JSON into clz, so
     * clz must fit what save serialized under that key.
     */
    public static <T> T get(String key, Class<T> clz) {
        List<JDBBean> query = App.getSql().query(new QueryBuilder<>(JDBBean.class).whereEquals("key", key));
        if (query.size() == 0) {
            return null;
        }
        JDBBean jdbBean = query.get(0);
        return new Gson().fromJson(jdbBean.getValue(), clz);
    }

    /**
     * Deletes every row of this table, covering both composed and fixed keys.
     */
    public static void clear() {
        App.getSql().deleteAll(JDBBean.class);
    }

    /**
     * @return 获取教育功能标签
     */
    public static String getEduMemoryLabels() {
        return compose("EduMemoryLabels");
    }

    public static String getEduMemory() {
        return compose("EduMemory");
    }


    //--------------------------------------------------------------------------作业-与homeWorkid相关

    /**
     * 作业标题
     */
    public static String getHomeWorkTitle() {
        return compose("HomeWorkTitle");
    }

    /**
     * 作业详情
     */
    public static String getHomeWork(String homeWorkid) {
        // The id is appended with no separator: id "12" gives "HomeWork12". A null id gives
        // "HomeWorknull" through string concatenation.
        return compose("HomeWork" + homeWorkid);
    }

    /**
     * 作业资源
     */
    public static String getHomeWorkResource(String homeWorkid) {
        return compose("HomeWorkResource" + homeWorkid);
    }

    //--------------------------------------------------------------------------作业


    public static String getStudyHome() {
        return compose("StudyHome");
    }


    //--------------------------------------------------------------------------学校消息

    /**
     * 获取学校消息,学生主页面
     */
    public static String getSchoolMsg() {
        return compose("SchoolMsg");
    }

    /**
     * 获取学校消息,我主页面
     */
    public static String getISendNotice() {
        return compose("ISendNotice");
    }

    /**
     * 获取学校消息,老师主页面
     */
    public static String getTeacherSchoolMsg() {
        return compose("TeacherSchoolMsg");
    }


    //--------------------------------------------------------------------------学校消息


    public static String getLittleHelp() {
        return compose("LittleHelp");
    }

    //--------------------------------------------------------------------------OA办公功能
    public static String getOffice(String parentMenuId) {
        // A null or empty parentMenuId gives plain "Office", while "7" gives
        // "Office&parentMenuId=7".
        return compose("Office" + (TextUtils.isEmpty(parentMenuId) ? "" : "&parentMenuId=" + parentMenuId));
    }


    //--------------------------------------------------------------------------OA办公功能

    public static String getAddressList() {
        return compose("AddressList");
    }

    public static String getApkUpdate() {
        return compose("ApkUpdate");
    }

    @Deprecated
    public static String getStudyReversion() {
        // Keys are used exactly as written, so the text "StydyReversion" must stay as it is for
        // existing rows to be found.
        return compose("StydyReversion");
    }

    public static String getStudyReversion2() {
        return compose("StydyReversion2");
    }

    /**
     * 主页面留档
     */
    public static String getMainStudyRS() {
        return compose("MainStudyRS");
    }

    public static String getGradeBean() {
        return compose("GradeBean");
    }

    /**
     * 获取作业条目，日程安排条目
     */
    public static String getSchoolMsg2() {
        return compose("SchoolMsg2");
    }

    /**
     * Package-private, unlike the other key methods, so only classes in com.lab.testing.utils can
     * call it.
     */
    static String getOperationLogBean() {
        return compose("OperationLogBean");
    }

    public static String getGuardianPassword() {
        return compose("GuardianPassword");
    }


    /**
     * 首页菜单权限留档
     */
    public static String getMenu() {
        return compose("Menu");
    }


    /**
     * 考勤打卡
     */
    public static String getAttendance() {
        return compose("attendance");
    }

    public static String getTchMainPageBaseData() {
        return compose("resource_push_base");
    }

    public static String getStuMainPageBaseData() {
        return compose("resource_push_base_stu");
    }

    /**
     * 获取群的通讯录，设置的时候留档
     */
    public static String getGroupInfomsgBean(String groupId) {
        // Group and class keys differ only by prefix: group "5" gives "group5" and class "5" gives
        // "classID5", so the two cannot collide.
        return compose("group" + groupId);
    }

    /**
     * 获取老师绑定的 班级对应的绑定老师列表
     */
    public static String getClassGroupInfomsgBean(String classId) {
        return compose("classID" + classId);
    }


    /**
     * 我老师列表“指定部门”接口
     */
    public static String getUnitDepartUserBean(String myTeacherId) {

        // A teacher id "9" gives "depart9".
        return compose("depart"+myTeacherId);
    }


    /**
     * 原样返回传入的键
     */
    private static String compose(String extra) {
        // Since nothing is added, composed keys and the fixed keys below share one namespace in
        // the same table. Any name chosen here must differ from the fixed literals, or the two
        // would read and overwrite the same row.
        return extra;
    }


    //-------------------------------------------------------------------------固定的键


    public static String getAccount() {
        // Fixed keys are plain literals, and some equal their method's name, such as
        // "getRongyunUser".
        return "Account";
    }

    public static String getRole() {
        return "Role";
    }

    public static String getToken() {
        return "token";
    }

    public static String getlanguageType() {
        return "languageType";
    }

    public static String getCollectImgId() {
        return "id";
    }

    public static String getCertificationStatus() {
        return "certificationStatus";
    }

    /**
     * 保存在本地的用户导航
     */
    public static String getGuideVersionCode() {
        return "guideVersionCode";
    }


     /**
     * 保存融云Token
     */
    public static String getRongyunUser() {
        return "getRongyunUser";
    }
    /**
     * 老师列表
     */
    public static String getTeachListBean() {
        return "getTeachListBean";
    }
    /**
     * 获取负责人或管理员自己所在或复合要求的班级列表数据
     */
    public static String getClassGroupBean() {
        return "getClassGroupBean";
    }
    /**
     * 用户所属部门
     */
    public static String getUnitDepartBean() {
        return "getUnitDepartBean";
    }

    /**
     * 用户所属部门，给api头部传值
     */
    public static String getUnitIDForHeader() {
        return "UnitIDForHeader";
    }

    /**
     * 通讯录
     */
    public static String getAdressListDatabean() {
        return "getAdressListDatabean";
    }


    /**
     * 获取巡课表
     *
     */
    public static String getInspectStandard() {
        return "getInspectStandard";
    }
    /**
     * 群组列表
     */
    public static String getMyGroupBean() {
        return "getMyGroupBean";
    }

    //-------------------------------------------------------------------------固定的键

}
