/*
 * Holds one answered question for Gson serialization, using the short JSON keys "qid", "typ" and
 * "ans". The selected answer ids are stored as a set, so duplicate ids collapse into one entry.
 */
package com.cyvirel.app.models.campaign.vote;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.HashSet;

public final class Answer implements GsonSerialization
{

	@SerializedName("qid")
	public int         questionId;

	@SerializedName("typ")
	public int         type;

	/**
	 * If the JSON has no "ans" key, Gson leaves this field null rather than an empty set.
	 */
	@SerializedName("ans")
	public HashSet<Integer> answersId;


	public HashSet<Integer> getAnswersId()
	{
		return this.answersId;
	}

	public int getQuestionId()
	{
		return this.questionId;
	}

	public int getType()
	{
		return this.type;
	}

	public void setAnswersId( final HashSet<Integer> answersId )
	{
		this.answersId = answersId;
	}

	public void setQuestionId( final int questionId )
	{
		this.questionId = questionId;
	}

	public void setType( final int type )
	{
		this.type = type;
	}

}
