/* Stand-in for the MSA OAID SDK's native library msaoaidsec: only something to load. */
int msaoaidsec_loaded = 1;
