package com.telravia.brainboost.mindgames;

/**
 * Has no members.
 */
public class Dialogclass {
}
