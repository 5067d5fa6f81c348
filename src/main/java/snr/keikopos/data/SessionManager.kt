package snr.keikopos.data

import snr.keikopos.db.entities.HakAkses
import snr.keikopos.db.entities.Perusahaan

// The logged-in company and role.
class SessionManager(val currentPerusahaan: Perusahaan?, val currentHakAkses: HakAkses?)
