package app.repository

/**
 * The account (profile, referral) repository injected into view models; callers read no member.
 */
class AccountRepository
