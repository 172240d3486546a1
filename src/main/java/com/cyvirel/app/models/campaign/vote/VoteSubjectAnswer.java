/*
 * Holds a vote on one subject within a campaign for Gson serialization. It carries the campaign
 * and subject ids and a list of Answer objects under the keys "cmpid", "sid" and "ans".
 */
package com.cyvirel.app.models.campaign.vote;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import java.util.List;

public final class VoteSubjectAnswer implements GsonSerialization
{

	@SerializedName("cmpid")
	public long         campaignId;

	@SerializedName("sid")
	public long         subjectId;

	/**
	 * The key "ans" here holds the list of Answer objects, while inside each Answer the same key
	 * holds answer ids.
	 */
	@SerializedName("ans")
	public List<Answer> answers;


	public List<Answer> getAnswers()
	{
		return this.answers;
	}

	public long getCampaignId()
	{
		return this.campaignId;
	}

	public long getSubjectId()
	{
		return this.subjectId;
	}

	public void setAnswers( final List<Answer> answers )
	{
		this.answers = answers;
	}

	public void setCampaignId( final long campaignId )
	{
		this.campaignId = campaignId;
	}

	public void setSubjectId( final long subjectId )
	{
		this.subjectId = subjectId;
	}

}
