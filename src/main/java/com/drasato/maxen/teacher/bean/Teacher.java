/*
 * Mutable bean for a teacher's profile, token, password and list of classes, read and written
 * through plain getters and setters. clone gives a copy whose fields point at the same strings but
 * whose class list is a separate ArrayList. Adding or removing classes on one copy leaves the
 * other's list alone, but edits to a shared MaxenClass show in both.
 */
package com.drasato.maxen.teacher.bean;

import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;

import java.util.ArrayList;

/**
 * 教师信息。
 */
public class Teacher implements Cloneable{
	// 教师ID
	private String id;
	// 头像
	private String pic;
	// 中文名
	private String name;
	// 英文名
	private String ename;
	// 手机
	private String phone;
	// 邮箱
	private String email;
	// 个人简介
	private String abstracts;
	// 民族
	private String nation;
	// 籍贯
	private String nationBack;
	// 兴趣爱好
	private String hobby;
	// 个性签名
	private String affect;
	// 职务
	private String position;
    // 班级列表
    private ArrayList<MaxenClass> classes;
    private String stuabstract;

	public String getId() {
	    return id;
	}

	public void setId(String id) {
	    this.id = id;
	}

	public String getPhone() {
	    return phone;
	}

	public void setPhone(String phone) {
	    this.phone = phone;
	}

	public String getEmail() {
	    return email;
	}

	public void setEmail(String email) {
	    this.email = email;
	}

	public String getToken() {
	    return token;
	}

	public void setToken(String token) {
	    this.token = token;
	}
    // 令牌
	private String token;
	public String getName() {
	    return name;
	}
	public void setName(String name) {
	    this.name = name;
	}
	public String getPass() {
	    return pass;
	}
	public void setPass(String pass) {
	    this.pass = pass;
	}
	private String pass;

	public String getPic() {
	    return pic;
	}

	public void setPic(String pic) {
	    this.pic = pic;
	}

	public String getEname() {
	    return ename;
	}

	public void setEname(String ename) {
	    this.ename = ename;
	}

	public String getAbstracts() {
	    return abstracts;
	}

	public void setAbstracts(String abstracts) {
	    this.abstracts = abstracts;
	}

	public String getNation() {
	    return nation;
	}

	public void setNation(String nation) {
	    this.nation = nation;
	}

	public String getNationBack() {
	    return nationBack;
	}

	public void setNationBack(String nationBack) {
	    this.nationBack = nationBack;
	}

	public String getHobby() {
	    return hobby;
	}

	public void setHobby(String hobby) {
	    this.hobby = hobby;
	}

	public String getAffect() {
	    return affect;
	}

	public void setAffect(String affect) {
	    this.affect = affect;
	}

	public String getPosition() {
	    return position;
	}

	public void setPosition(String position) {
	    this.position = position;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this teacher.
	 */
	public ArrayList<MaxenClass> getClasses() {
	    return classes;
	}

	/**
	 * Keeps the caller's list by reference; clone is the only place in this class where a new list
	 * is made.
	 */
	public void setClasses(ArrayList<MaxenClass> classes) {
	    this.classes = classes;
	}

    public String getStuabstract() {
        return stuabstract;
    }

    public void setStuabstract(String stuabstract) {
        this.stuabstract = stuabstract;
    }

    // 浅clone，班级列表只复制列表本身，不复制其中的班级
    @Override
    public Teacher clone() throws CloneNotSupportedException {
       // Object.clone already copies every field by reference, and the setter calls below store
       // those same values again. CloneNotSupportedException cannot arise because Teacher
       // implements Cloneable, but the throws clause still makes callers handle it.
       Teacher teacher = (Teacher) super.clone();
       teacher.setId(id);
       teacher.setAbstracts(abstracts);
       teacher.setAffect(affect);
       teacher.setEmail(email);
       teacher.setEname(ename);
       teacher.setHobby(hobby);
       teacher.setName(name);
       teacher.setNation(nation);
       teacher.setNationBack(nationBack);
       teacher.setPass(pass);
       teacher.setPhone(phone);
       teacher.setPic(pic);
       teacher.setPosition(position);
       teacher.setToken(token);
       teacher.setStuabstract(stuabstract);
       // A present list, empty or not, gets its own ArrayList, so the two objects never share one
       // list. MaxenClass elements are shared.
       if (classes != null) {
           // ArrayList.clone returns Object, so the cast is needed. When classes is null this step
           // is skipped and the copy keeps the null from super.clone.
           teacher.setClasses((ArrayList<MaxenClass>) classes.clone());
       }
       return teacher;
    }

}
