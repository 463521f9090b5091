package com.norbenex.client.business.challenge.model;

/**
 * 个人挑战历史项: 参加过的挑战
 */
public class ChallengeHistoryModel extends ChallengeModel {
}
