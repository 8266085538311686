package com.vd.englishgrammer.dto;

/**
 * One multiple-choice question with options A to D and the letter of the right one.
 */
public class QuestionObj {

	private int id;

	private String question;

	private String optA, optB, optC, optD;

	private String answer;

	public QuestionObj(int id, String question, String optA, String optB, String optC, String optD,
			String answer) {
		this.id = id;
		this.question = question;
		this.optA = optA;
		this.optB = optB;
		this.optC = optC;
		this.optD = optD;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getOptA() {
		return optA;
	}

	public String getOptB() {
		return optB;
	}

	public String getOptC() {
		return optC;
	}

	public String getOptD() {
		return optD;
	}

	public String getAnswer() {
		return answer;
	}
}
