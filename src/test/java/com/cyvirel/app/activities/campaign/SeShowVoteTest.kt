package com.cyvirel.app.activities.campaign

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.fragments.campaign.vote.SeShowVotingFragment
import com.cyvirel.app.models.campaign.vote.VoteSubjectAnswer
import com.cyvirel.app.models.campaign.vote.sync.AnswerSyncData
import com.cyvirel.app.models.campaign.vote.sync.CampaignsSyncData
import com.cyvirel.app.models.campaign.vote.sync.QuestionSyncData
import com.cyvirel.app.models.campaign.vote.sync.SubjectSyncData
import com.cyvirel.app.utils.Json
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The three-show vote: the subject list shows the campaign's subjects; next opens the chosen
 * subject's questions, one page each; a tapped answer is kept and submit hands the subject's
 * answers back as JSON. Without subjects the page says so and its button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SeShowVoteTest {

    private fun answer(id: Int, row: Int, text: String) = AnswerSyncData().apply { this.id = id; this.row = row; this.text = text }

    private fun question(id: Int, title: String, vararg answers: AnswerSyncData) =
        QuestionSyncData().apply { this.id = id; type = 1; questionTitle = title; this.answers = arrayOf(*answers) }

    private fun subjectList(subjects: Array<SubjectSyncData>): Activity {
        val data = CampaignsSyncData().apply { campaignId = 7L; this.subjects = subjects }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeShowSubjectListActivity::class.java)
            .putExtra("sync_data", data)
        return Robolectric.buildActivity(SeShowSubjectListActivity::class.java, intent).setup().get()
    }

    @Test
    fun votesOnTheChosenSubjectAndHandsTheAnswersBack() {
        val first = SubjectSyncData().apply { id = 11L; title = "Singing"; questions = arrayOf(question(1, "Best voice?", answer(101, 1, "A"))) }
        val second = SubjectSyncData().apply {
            id = 12L; title = "Acting"
            questions = arrayOf(question(2, "Best scene?", answer(201, 1, "One"), answer(202, 2, "Two")),
                question(3, "Best actor?", answer(301, 1, "X")))
        }
        val list = subjectList(arrayOf(first, second))
        runMainTasksUntil { list.findViewById<ListView>(R.id.list_vote)?.adapter?.count == 2 }
        val subjects = list.findViewById<ListView>(R.id.list_vote)
        subjects.performItemClick(null, 1, 1L)
        list.findViewById<View>(R.id.btn_next).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(SeShowQuestionsActivity::class.java.name, opened.component!!.className)

        val page = Robolectric.buildActivity(SeShowQuestionsActivity::class.java, opened).setup().get()
        val voting = { page.supportFragmentManager.fragments.filterIsInstance<SeShowVotingFragment>()
            .firstOrNull { it.requireArguments().getInt("position") == 0 && it.view != null } }
        runMainTasksUntil { voting() != null }
        val view = voting()!!.requireView()
        assertEquals("Best scene?", view.findViewById<TextView>(R.id.txt_question).text.toString())
        view.findViewById<ListView>(R.id.list_answers).performItemClick(null, 1, 1L)

        page.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val vote = Json.getGson().fromJson(shadowOf(page).resultIntent.getStringExtra("vote_answers"), VoteSubjectAnswer::class.java)
        assertEquals(7L, vote.campaignId)
        assertEquals(12L, vote.subjectId)
        assertEquals(1, vote.answers.size)
        assertEquals(2, vote.answers[0].questionId)
        assertEquals(setOf(202), vote.answers[0].answersId)
    }

    @Test
    fun withoutSubjectsTheErrorClosesThePage() {
        val list = subjectList(arrayOf())
        ShadowLooper.idleMainLooper()
        assertNull(list.findViewById<ListView>(R.id.list_vote).adapter)
        val error = (list as SeShowSubjectListActivity).supportFragmentManager.fragments.filterIsInstance<AnnounceDialog>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        error.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(list.isFinishing)
    }
}
