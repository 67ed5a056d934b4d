/*
 * Holds one help entry for AdapterHelp: an id, a sort order, the question text and a list of
 * answer strings, each shown as a child row under the question; AdapterHelp counts a null answer
 * list as no answers.
 */
package com.torroro.ishop.settings.classes;

import java.util.ArrayList;

/**
 * One help question with its answers, as AsyncHelp reads it (id, order, question, answer).
 */
public class ClassHelp {

    private int id;
    private int order;
    private String question;
    private ArrayList<String> arrAnswer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<String> getArrAnswer() {
        return arrAnswer;
    }

    public void setArrAnswer(ArrayList<String> arrAnswer) {
        this.arrAnswer = arrAnswer;
    }
}
