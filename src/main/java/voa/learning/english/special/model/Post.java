/*
 * Holds one lesson's fields as strings, set one by one through the setters and read by the
 * adapters and screens. Because it is Serializable, it can travel in an Intent or Bundle. The
 * fields are package-private, so classes in the model package can reach them without the
 * accessors.
 */
package voa.learning.english.special.model;

import java.io.Serializable;

/**
 * One lesson, from the server or from the saved lessons.
 */
public class Post implements Serializable {
	String id;
	String postId;
	String videoId;
	String title;
	String content;
	String listen;
	String categoryId;
	String mp3;
	String linkMp3;
	String thumbnail;
	String timePost;

	public void setId(String id) {
		this.id = id;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Read side of setContent: the field is content, but the getter is named getPostContent.
	 */
	public String getPostContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Read side of setListen: the field is listen, but the getter is named getPostListen.
	 */
	public String getPostListen() {
		return listen;
	}

	public void setListen(String listen) {
		this.listen = listen;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setMp3(String mp3) {
		this.mp3 = mp3;
	}

	public String getLinkMp3() {
		return linkMp3;
	}

	public void setLinkMp3(String linkMp3) {
		this.linkMp3 = linkMp3;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTimePost() {
		return timePost;
	}

	public void setTimePost(String timePost) {
		this.timePost = timePost;
	}
}
