/*
 * Holds one FAQ answer deserialized from JSON: the question, the answer text, an id, and lists of
 * categories and keywords.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqsAnswerResponse extends IGatewayResponse implements Serializable {
	private String answer;
	private List<String> category;
	private String id;
	private List<String> keyWord;
	private String question;

	public String getAnswer() {
		return answer;
	}

	public List<String> getCategory() {
		return category;
	}

	public String getId() {
		return id;
	}

	public List<String> getKeyWord() {
		return keyWord;
	}

	public String getQuestion() {
		return question;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCategory(List<String> category) {
		this.category = category;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKeyWord(List<String> keyWord) {
		this.keyWord = keyWord;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * Always returns true, whatever fields arrived, so any body that parses into this type counts
	 * as a successful gateway reply.
	 */
	@Override
	public boolean isSuccessful() {
		return true;
	}
}
