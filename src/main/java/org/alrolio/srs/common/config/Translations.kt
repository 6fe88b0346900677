package org.alrolio.srs.common.config

/**
 * 10-language translations for all SRS UI elements.
 * Languages: German, English, Spanish, French, Italian, Portuguese, Russian, Chinese, Japanese, Korean
 */
object Translations {

    private val translations: Map<String, Map<Language, String>> = mapOf(

        "itemGroup.srs" to mapOf(
            Language.GERMAN to "Ship Retrieval Service",
            Language.ENGLISH to "Ship Retrieval Service",
            Language.SPANISH to "Servicio de Recuperaci\u00c3\u00b3n de Naves",
            Language.FRENCH to "Service de R\u00c3\u00a9cup\u00c3\u00a9ration de Navires",
            Language.ITALIAN to "Servizio di Recupero Navi",
            Language.PORTUGUESE to "Servi\u00c3\u00a7o de Recupera\u00c3\u00a7\u00c3\u00a3o de Navios",
            Language.RUSSIAN to "",
            Language.JAPANESE to "",
            Language.CHINESE to "",
            Language.KOREAN to ""
        ),

        // === GUI TITLES ===
        "gui.title" to mapOf(
            Language.GERMAN to "Schiff-Verwaltung",
            Language.ENGLISH to "Ship Management",
            Language.SPANISH to "Gesti\u00c3\u00b3n de Naves",
            Language.FRENCH to "Gestion des Navires",
            Language.ITALIAN to "Gestione Navi",
            Language.PORTUGUESE to "Gest\u00c3\u00a3o de Navios",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "gui.search" to mapOf(
            Language.GERMAN to "Search",
            Language.ENGLISH to "Search",
            Language.SPANISH to "Buscar",
            Language.FRENCH to "Rechercher",
            Language.ITALIAN to "Cerca",
            Language.PORTUGUESE to "Pesquisar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "gui.exit" to mapOf(
            Language.GERMAN to "Exit",
            Language.ENGLISH to "Exit",
            Language.SPANISH to "Salir",
            Language.FRENCH to "Quitter",
            Language.ITALIAN to "Esci",
            Language.PORTUGUESE to "Sair",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === DETAILS BUTTON ===
        "list.details" to mapOf(
            Language.GERMAN to "Details",
            Language.ENGLISH to "Details",
            Language.SPANISH to "Detalles",
            Language.FRENCH to "",
            Language.ITALIAN to "Dettagli",
            Language.PORTUGUESE to "Detalhes",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === DETAIL PAGE ===
        "detail.title" to mapOf(
            Language.GERMAN to "Schiff Details",
            Language.ENGLISH to "Ship Details",
            Language.SPANISH to "Detalles de Nave",
            Language.FRENCH to "D\u00c3\u00a9tails du Navire",
            Language.ITALIAN to "Dettagli Nave",
            Language.PORTUGUESE to "Detalhes do Navio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.back" to mapOf(
            Language.GERMAN to "< Zurueck",
            Language.ENGLISH to "< Back",
            Language.SPANISH to "< Volver",
            Language.FRENCH to "< Retour",
            Language.ITALIAN to "< Indietro",
            Language.PORTUGUESE to "< Voltar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.name" to mapOf(
            Language.GERMAN to "Name:",
            Language.ENGLISH to "Name:",
            Language.SPANISH to "Nombre:",
            Language.FRENCH to "",
            Language.ITALIAN to "Nome:",
            Language.PORTUGUESE to "Nome:",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.owner" to mapOf(
            Language.GERMAN to "Besitzer:",
            Language.ENGLISH to "Owner:",
            Language.SPANISH to "Propietario:",
            Language.FRENCH to "Propri\u00c3\u00a9taire:",
            Language.ITALIAN to "Proprietario:",
            Language.PORTUGUESE to "Propriet\u00c3\u00a1rio:",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.notes" to mapOf(
            Language.GERMAN to "Notizen:",
            Language.ENGLISH to "Notes:",
            Language.SPANISH to "Notas:",
            Language.FRENCH to "Notes:",
            Language.ITALIAN to "Note:",
            Language.PORTUGUESE to "Notas:",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.save" to mapOf(
            Language.GERMAN to "Speichern",
            Language.ENGLISH to "Save",
            Language.SPANISH to "Guardar",
            Language.FRENCH to "Enregistrer",
            Language.ITALIAN to "Salva",
            Language.PORTUGUESE to "Salvar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.teleportToShip" to mapOf(
            Language.GERMAN to "Zum Schiff",
            Language.ENGLISH to "To Ship",
            Language.SPANISH to "A Nave",
            Language.FRENCH to "Au Navire",
            Language.ITALIAN to "Alla Nave",
            Language.PORTUGUESE to "Ao Navio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.teleportShip" to mapOf(
            Language.GERMAN to "Schiff her",
            Language.ENGLISH to "Ship Here",
            Language.SPANISH to "Nave Aqu\u00c3\u00ad",
            Language.FRENCH to "Navire Ici",
            Language.ITALIAN to "",
            Language.PORTUGUESE to "Navio Aqui",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.freeze" to mapOf(
            Language.GERMAN to "Einfrieren",
            Language.ENGLISH to "Freeze",
            Language.SPANISH to "Congelar",
            Language.FRENCH to "Geler",
            Language.ITALIAN to "Congela",
            Language.PORTUGUESE to "Congelar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.activate" to mapOf(
            Language.GERMAN to "Aktivieren",
            Language.ENGLISH to "Activate",
            Language.SPANISH to "Activar",
            Language.FRENCH to "Activer",
            Language.ITALIAN to "Attiva",
            Language.PORTUGUESE to "Ativar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.delete" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "Delete",
            Language.SPANISH to "Eliminar",
            Language.FRENCH to "Supprimer",
            Language.ITALIAN to "Elimina",
            Language.PORTUGUESE to "Excluir",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.status" to mapOf(
            Language.GERMAN to "Status:",
            Language.ENGLISH to "Status:",
            Language.SPANISH to "Estado:",
            Language.FRENCH to "Statut:",
            Language.ITALIAN to "Stato:",
            Language.PORTUGUESE to "Estado:",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.static" to mapOf(
            Language.GERMAN to "Statisch",
            Language.ENGLISH to "Static",
            Language.SPANISH to "",
            Language.FRENCH to "Statique",
            Language.ITALIAN to "Statico",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.dynamic" to mapOf(
            Language.GERMAN to "Dynamisch",
            Language.ENGLISH to "Dynamic",
            Language.SPANISH to "",
            Language.FRENCH to "Dynamique",
            Language.ITALIAN to "Dinamico",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.id" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "",
            Language.SPANISH to "",
            Language.FRENCH to "",
            Language.ITALIAN to "",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.position" to mapOf(
            Language.GERMAN to "Position:",
            Language.ENGLISH to "Position:",
            Language.SPANISH to "Posici\u00c3\u00b3n:",
            Language.FRENCH to "Position:",
            Language.ITALIAN to "Posizione:",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === SHIP NAMER (Rename) ===
        "namer.title" to mapOf(
            Language.GERMAN to "Ship Namer",
            Language.ENGLISH to "Ship Namer",
            Language.SPANISH to "Nombrador de Naves",
            Language.FRENCH to "Nommeur de Navires",
            Language.ITALIAN to "Nominatore di Navi",
            Language.PORTUGUESE to "Nomeador de Navios",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "namer.shipName" to mapOf(
            Language.GERMAN to "Ship Name",
            Language.ENGLISH to "Ship Name",
            Language.SPANISH to "Nombre de Nave",
            Language.FRENCH to "Nom du Navire",
            Language.ITALIAN to "Nome Nave",
            Language.PORTUGUESE to "Nome do Navio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "namer.owner" to mapOf(
            Language.GERMAN to "Owner",
            Language.ENGLISH to "Owner",
            Language.SPANISH to "Propietario",
            Language.FRENCH to "Propri\u00c3\u00a9taire",
            Language.ITALIAN to "Proprietario",
            Language.PORTUGUESE to "Propriet\u00c3\u00a1rio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "namer.notes" to mapOf(
            Language.GERMAN to "Notes",
            Language.ENGLISH to "Notes",
            Language.SPANISH to "Notas",
            Language.FRENCH to "Notes",
            Language.ITALIAN to "Note",
            Language.PORTUGUESE to "Notas",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "namer.allowed_chars" to mapOf(
            Language.GERMAN to "Erlaubte Zeichen: a-z A-Z 0-9 _ -",
            Language.ENGLISH to "Allowed characters: a-z A-Z 0-9 _ -",
            Language.SPANISH to "Caracteres permitidos: a-z A-Z 0-9 _ -",
            Language.FRENCH to "Caract\u00c3\u00a8res autoris\u00c3\u00a9s: a-z A-Z 0-9 _ -",
            Language.ITALIAN to "Caratteri consentiti: a-z A-Z 0-9 _ -",
            Language.PORTUGUESE to "Caracteres permitidos: a-z A-Z 0-9 _ -",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "namer.cancel" to mapOf(
            Language.GERMAN to "Cancel",
            Language.ENGLISH to "Cancel",
            Language.SPANISH to "Cancelar",
            Language.FRENCH to "Annuler",
            Language.ITALIAN to "Annulla",
            Language.PORTUGUESE to "Cancelar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === SORT BUTTONS ===
        "sort.id" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "",
            Language.SPANISH to "",
            Language.FRENCH to "",
            Language.ITALIAN to "",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "sort.name" to mapOf(
            Language.GERMAN to "Name",
            Language.ENGLISH to "Name",
            Language.SPANISH to "Nombre",
            Language.FRENCH to "",
            Language.ITALIAN to "Nome",
            Language.PORTUGUESE to "Nome",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "sort.status" to mapOf(
            Language.GERMAN to "Status",
            Language.ENGLISH to "Status",
            Language.SPANISH to "Estado",
            Language.FRENCH to "Statut",
            Language.ITALIAN to "Stato",
            Language.PORTUGUESE to "Status",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === FILTER BUTTONS ===
        "filter.all" to mapOf(
            Language.GERMAN to "Alle",
            Language.ENGLISH to "All",
            Language.SPANISH to "Todos",
            Language.FRENCH to "Tous",
            Language.ITALIAN to "Tutti",
            Language.PORTUGUESE to "Todos",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "filter.static" to mapOf(
            Language.GERMAN to "Statisch",
            Language.ENGLISH to "Static",
            Language.SPANISH to "",
            Language.FRENCH to "Statique",
            Language.ITALIAN to "Statico",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "filter.dynamic" to mapOf(
            Language.GERMAN to "Dynamisch",
            Language.ENGLISH to "Dynamic",
            Language.SPANISH to "",
            Language.FRENCH to "Dynamique",
            Language.ITALIAN to "Dinamico",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === TOAST MESSAGES ===
        "toast.copied" to mapOf(
            Language.GERMAN to "✓ Kopiert",
            Language.ENGLISH to "✓ Copied",
            Language.SPANISH to "✓ Copiado",
            Language.FRENCH to "",
            Language.ITALIAN to "✓ Copiato",
            Language.PORTUGUESE to "✓ Copiado",
            Language.RUSSIAN to "✓ Скопировано",
            Language.CHINESE to "",
            Language.JAPANESE to "✓ コピーしました",
            Language.KOREAN to ""
        ),
        "toast.reloading" to mapOf(
            Language.GERMAN to "Laden...",
            Language.ENGLISH to "Reloading...",
            Language.SPANISH to "Recargando...",
            Language.FRENCH to "Rechargement...",
            Language.ITALIAN to "Ricarica...",
            Language.PORTUGUESE to "Recarregando...",
            Language.RUSSIAN to "Обновление...",
            Language.CHINESE to "",
            Language.JAPANESE to "再読み込み中...",
            Language.KOREAN to ""
        ),
        "toast.saved" to mapOf(
            Language.GERMAN to "\u00e2\u0153\u201c Gespeichert",
            Language.ENGLISH to "",
            Language.SPANISH to "",
            Language.FRENCH to "",
            Language.ITALIAN to "",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "toast.error" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "",
            Language.SPANISH to "",
            Language.FRENCH to "",
            Language.ITALIAN to "",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === COMMON BUTTONS ===
        "button.copy_coords" to mapOf(
            Language.GERMAN to "📋 Koordinaten kopieren",
            Language.ENGLISH to "📋 Copy Coords",
            Language.SPANISH to "📋 Copiar coords",
            Language.FRENCH to "📋 Copier coords",
            Language.ITALIAN to "📋 Copia coordinate",
            Language.PORTUGUESE to "📋 Copiar coords",
            Language.RUSSIAN to "📋 Копировать коорд.",
            Language.CHINESE to "",
            Language.JAPANESE to "📋 座標をコピー",
            Language.KOREAN to ""
        ),
        "copy.coords" to mapOf(
            Language.GERMAN to "Kopieren",
            Language.ENGLISH to "Copy",
            Language.SPANISH to "Copiar",
            Language.FRENCH to "Copier",
            Language.ITALIAN to "Copia",
            Language.PORTUGUESE to "Copiar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.dimension" to mapOf(
            Language.GERMAN to "Dimension:",
            Language.ENGLISH to "Dimension:",
            Language.SPANISH to "Dimensi\u00c3\u00b3n:",
            Language.FRENCH to "Dimension:",
            Language.ITALIAN to "Dimensione:",
            Language.PORTUGUESE to "Dimens\u00c3\u00a3o:",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.lastEdit" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "Last edited:",
            Language.SPANISH to "",
            Language.FRENCH to "Derni\u00c3\u00a8re modification:",
            Language.ITALIAN to "Ultima modifica:",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === CONFIRM DELETE DIALOG ===
        "confirm.delete.title" to mapOf(
            Language.GERMAN to "Schiff LÃ¶schen",
            Language.ENGLISH to "Delete Ship",
            Language.SPANISH to "Eliminar Nave",
            Language.FRENCH to "Supprimer Navire",
            Language.ITALIAN to "Elimina Nave",
            Language.PORTUGUESE to "Excluir Navio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "confirm.delete.question" to mapOf(
            Language.GERMAN to "Dieses Schiff wirklich l\u00c3\u00b6schen? Das kann nicht r\u00c3\u00bcckg\u00c3\u00a4ngig gemacht werden!",
            Language.ENGLISH to "Really delete this ship? This cannot be undone!",
            Language.SPANISH to "\u00c2\u00bfRealmente eliminar esta nave? \u00c2\u00a1Esto no se puede deshacer!",
            Language.FRENCH to "Vraiment supprimer ce navire? Cela ne peut pas \u00c3\u00aatre annul\u00c3\u00a9!",
            Language.ITALIAN to "Davvero eliminare questa nave? Non pu\u00c3\u00b2 essere annullato!",
            Language.PORTUGUESE to "Realmente excluir este navio? Isso n\u00c3\u00a3o pode ser desfeito!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "confirm.yes" to mapOf(
            Language.GERMAN to "Ja, L\u00c3\u00b6schen",
            Language.ENGLISH to "Yes, Delete",
            Language.SPANISH to "S\u00c3\u00ad, Eliminar",
            Language.FRENCH to "Oui, Supprimer",
            Language.ITALIAN to "S\u00c3\u00ac, Elimina",
            Language.PORTUGUESE to "Sim, Excluir",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "confirm.no" to mapOf(
            Language.GERMAN to "Abbrechen",
            Language.ENGLISH to "Cancel",
            Language.SPANISH to "Cancelar",
            Language.FRENCH to "Annuler",
            Language.ITALIAN to "Annulla",
            Language.PORTUGUESE to "Cancelar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === ERROR MESSAGES ===
        "error.ship_name_invalid" to mapOf(
            Language.GERMAN to "UngÃ¼ltiger Name!",
            Language.ENGLISH to "Invalid name!",
            Language.SPANISH to "",
            Language.FRENCH to "Nom invalide!",
            Language.ITALIAN to "Nome non valido!",
            Language.PORTUGUESE to "Nome inv\u00c3\u00a1lido!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "error.no_spaces_allowed" to mapOf(
            Language.GERMAN to "Keine Leerzeichen erlaubt (a-z, 0-9, _, -)",
            Language.ENGLISH to "No spaces allowed (a-z, 0-9, _, -)",
            Language.SPANISH to "No se permiten espacios (a-z, 0-9, _, -)",
            Language.FRENCH to "Pas d'espaces autoris\u00c3\u00a9s (a-z, 0-9, _, -)",
            Language.ITALIAN to "Nessuno spazio consentito (a-z, 0-9, _, -)",
            Language.PORTUGUESE to "Espa\u00c3\u00a7os n\u00c3\u00a3o permitidos (a-z, 0-9, _, -)",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === BUTTONS ===
        "button.reload" to mapOf(
            Language.GERMAN to "Reload",
            Language.ENGLISH to "Reload",
            Language.SPANISH to "Recargar",
            Language.FRENCH to "Recharger",
            Language.ITALIAN to "Ricarica",
            Language.PORTUGUESE to "Recarregar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "button.save" to mapOf(
            Language.GERMAN to "Speichern",
            Language.ENGLISH to "Save",
            Language.SPANISH to "Guardar",
            Language.FRENCH to "Enregistrer",
            Language.ITALIAN to "Salva",
            Language.PORTUGUESE to "Salvar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "button.close" to mapOf(
            Language.GERMAN to "Schlie\u00c3\u0178en",
            Language.ENGLISH to "Close",
            Language.SPANISH to "Cerrar",
            Language.FRENCH to "Fermer",
            Language.ITALIAN to "Chiudi",
            Language.PORTUGUESE to "Fechar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "tooltip.reload_list" to mapOf(
            Language.GERMAN to "Liste neu laden",
            Language.ENGLISH to "Reload ship list",
            Language.SPANISH to "Recargar lista",
            Language.FRENCH to "Recharger la liste",
            Language.ITALIAN to "Ricarica lista",
            Language.PORTUGUESE to "Recarregar lista",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "tooltip.reload_data" to mapOf(
            Language.GERMAN to "Daten neu laden",
            Language.ENGLISH to "Reload ship data",
            Language.SPANISH to "Recargar datos",
            Language.FRENCH to "Recharger donn\u00c3\u00a9es",
            Language.ITALIAN to "Ricarica dati",
            Language.PORTUGUESE to "Recarregar dados",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === WARNING DIALOG ===
        "warning.tp_risky" to mapOf(
            Language.GERMAN to "\u00e2\u0161\u00a0 Teleport Warnung",
            Language.ENGLISH to "\u00e2\u0161\u00a0 Teleport Warning",
            Language.SPANISH to "\u00e2\u0161\u00a0 Advertencia de Teletransporte",
            Language.FRENCH to "\u00e2\u0161\u00a0 Avertissement T\u00c3\u00a9l\u00c3\u00a9portation",
            Language.ITALIAN to "",
            Language.PORTUGUESE to "\u00e2\u0161\u00a0 Aviso de Teletransporte",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "warning.tp_far" to mapOf(
            Language.GERMAN to "Distanz: %s BlÃ¶cke",
            Language.ENGLISH to "Distance: %s blocks",
            Language.SPANISH to "Distancia: %s bloques",
            Language.FRENCH to "Distance: %s blocs",
            Language.ITALIAN to "Distanza: %s blocchi",
            Language.PORTUGUESE to "DistÃ¢ncia: %s blocos",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "warning.tp_fast" to mapOf(
            Language.GERMAN to "Geschwindigkeit: %s blocks/s",
            Language.ENGLISH to "Velocity: %s blocks/s",
            Language.SPANISH to "Velocidad: %s blocks/s",
            Language.FRENCH to "Vitesse: %s blocks/s",
            Language.ITALIAN to "Velocit\u00c3\u00a0: %s blocks/s",
            Language.PORTUGUESE to "Velocidade: %s blocks/s",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "warning.tp_crash" to mapOf(
            Language.GERMAN to "Teleportieren kÃ¶nnte Crashes verursachen!",
            Language.ENGLISH to "Teleporting may cause crashes!",
            Language.SPANISH to "Â¡El teletransporte puede causar fallos!",
            Language.FRENCH to "La t\u00c3\u00a9l\u00c3\u00a9portation peut causer des plantages!",
            Language.ITALIAN to "Il teletrasporto potrebbe causare crash!",
            Language.PORTUGUESE to "Teleportar pode causar travamentos!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "button.continue_anyway" to mapOf(
            Language.GERMAN to "Trotzdem Fortfahren",
            Language.ENGLISH to "Continue Anyway",
            Language.SPANISH to "Continuar De Todos Modos",
            Language.FRENCH to "Continuer Quand M\u00c3\u00aame",
            Language.ITALIAN to "Continua Comunque",
            Language.PORTUGUESE to "Continuar Mesmo Assim",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === HOVER TOOLTIPS ===
        "info.ship_preview" to mapOf(
            Language.GERMAN to "Schiff-Vorschau",
            Language.ENGLISH to "Ship Preview",
            Language.SPANISH to "Vista Previa de Nave",
            Language.FRENCH to "Aper\u00c3\u00a7u du Navire",
            Language.ITALIAN to "Anteprima Nave",
            Language.PORTUGUESE to "Visualiza\u00c3\u00a7\u00c3\u00a3o do Navio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "list.owner" to mapOf(
            Language.GERMAN to "Besitzer:",
            Language.ENGLISH to "Owner:",
            Language.SPANISH to "Propietario:",
            Language.FRENCH to "Propri\u00c3\u00a9taire:",
            Language.ITALIAN to "Proprietario:",
            Language.PORTUGUESE to "Propriet\u00c3\u00a1rio:",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === LINKER TOOL MESSAGES ===
        "linker.anchor_selected" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "Ship Anchor selected! Now click on a Hub Extension.",
            Language.SPANISH to "Ship Anchor seleccionado! Ahora haz clic en una Hub Extension.",
            Language.FRENCH to "Ship Anchor s\u00c3\u00a9lectionn\u00c3\u00a9! Cliquez maintenant sur une Hub Extension.",
            Language.ITALIAN to "Ship Anchor selezionato! Ora clicca su una Hub Extension.",
            Language.PORTUGUESE to "Ship Anchor selecionado! Agora clique em uma Hub Extension.",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.paired_success" to mapOf(
            Language.GERMAN to "Erfolgreich verbunden!",
            Language.ENGLISH to "Successfully paired!",
            Language.SPANISH to "Â¡Emparejado con Ã©xito!",
            Language.FRENCH to "Jumelage r\u00c3\u00a9ussi!",
            Language.ITALIAN to "Accoppiato con successo!",
            Language.PORTUGUESE to "Emparelhado com sucesso!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.error.not_on_ship" to mapOf(
            Language.GERMAN to "Ship Anchor muss auf einem Schiff plaziert sein!",
            Language.ENGLISH to "Ship Anchor must be placed on a ship!",
            Language.SPANISH to "Â¡Ship Anchor debe estar colocado en una nave!",
            Language.FRENCH to "Le Ship Anchor doit \u00c3\u00aatre plac\u00c3\u00a9 sur un navire!",
            Language.ITALIAN to "Ship Anchor deve essere posizionato su una nave!",
            Language.PORTUGUESE to "Ship Anchor deve ser colocado em um navio!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.error.no_anchor" to mapOf(
            Language.GERMAN to "Kein Ship Anchor gespeichert! Klicke zuerst auf einen Ship Anchor.",
            Language.ENGLISH to "No Ship Anchor stored! Click on a Ship Anchor first.",
            Language.SPANISH to "Â¡No hay Ship Anchor guardado! Haz clic primero en un Ship Anchor.",
            Language.FRENCH to "Aucun Ship Anchor enregistr\u00c3\u00a9! Cliquez d'abord sur un Ship Anchor.",
            Language.ITALIAN to "Nessun Ship Anchor memorizzato! Clicca prima su un Ship Anchor.",
            Language.PORTUGUESE to "Nenhum Ship Anchor armazenado! Clique primeiro em um Ship Anchor.",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.error.need_linker" to mapOf(
            Language.GERMAN to "Benutze den Hub Linker zum Verbinden!",
            Language.ENGLISH to "Use the Hub Linker to connect!",
            Language.SPANISH to "Â¡Usa el Hub Linker para conectar!",
            Language.FRENCH to "Utilisez le Hub Linker pour connecter!",
            Language.ITALIAN to "Usa il Hub Linker per connettere!",
            Language.PORTUGUESE to "Use o Hub Linker para conectar!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === HUB GUI ===
        "gui.hub_slave.title" to mapOf(
            Language.GERMAN to "Hub Extension",
            Language.ENGLISH to "Hub Extension",
            Language.SPANISH to "Hub Extension",
            Language.FRENCH to "Hub Extension",
            Language.ITALIAN to "Hub Extension",
            Language.PORTUGUESE to "Hub Extension",
            Language.RUSSIAN to "Hub Extension",
            Language.CHINESE to "Hub Extension",
            Language.JAPANESE to "Hub Extension",
            Language.KOREAN to "Hub Extension"
        ),
        "gui.hub_controller.title" to mapOf(
            Language.GERMAN to "Hub Controller",
            Language.ENGLISH to "Hub Controller",
            Language.SPANISH to "Hub Controller",
            Language.FRENCH to "Hub Controller",
            Language.ITALIAN to "Hub Controller",
            Language.PORTUGUESE to "Hub Controller",
            Language.RUSSIAN to "Hub Controller",
            Language.CHINESE to "Hub Controller",
            Language.JAPANESE to "Hub Controller",
            Language.KOREAN to "Hub Controller"
        ),
        "hub.not_connected" to mapOf(
            Language.GERMAN to "Nicht mit Controller verbunden",
            Language.ENGLISH to "Not connected to Controller",
            Language.SPANISH to "No conectado al Controller",
            Language.FRENCH to "Non connect\u00c3\u00a9 au Controller",
            Language.ITALIAN to "Non connesso al Controller",
            Language.PORTUGUESE to "N\u00c3\u00a3o conectado ao Controller",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.paired_ship" to mapOf(
            Language.GERMAN to "Gekoppeltes Schiff",
            Language.ENGLISH to "Paired Ship",
            Language.SPANISH to "Nave Emparejada",
            Language.FRENCH to "Navire Jumel\u00c3\u00a9",
            Language.ITALIAN to "Nave Accoppiata",
            Language.PORTUGUESE to "Navio Emparelhado",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.no_ship" to mapOf(
            Language.GERMAN to "Kein Schiff gekoppelt",
            Language.ENGLISH to "No ship paired",
            Language.SPANISH to "Sin nave emparejada",
            Language.FRENCH to "Aucun navire jumel\u00c3\u00a9",
            Language.ITALIAN to "Nessuna nave accoppiata",
            Language.PORTUGUESE to "Nenhum navio emparelhado",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.save_offset" to mapOf(
            Language.GERMAN to "Offset Speichern",
            Language.ENGLISH to "Save Offset",
            Language.SPANISH to "Guardar Offset",
            Language.FRENCH to "Enregistrer Offset",
            Language.ITALIAN to "Salva Offset",
            Language.PORTUGUESE to "Salvar Offset",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.set_current_pos" to mapOf(
            Language.GERMAN to "Aktuelle Position \u00c3\u00bcbernehmen",
            Language.ENGLISH to "Set Current Position",
            Language.SPANISH to "Establecer Posici\u00c3\u00b3n Actual",
            Language.FRENCH to "D\u00c3\u00a9finir Position Actuelle",
            Language.ITALIAN to "Imposta Posizione Attuale",
            Language.PORTUGUESE to "Definir Posi\u00c3\u00a7\u00c3\u00a3o Atual",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.call_ship" to mapOf(
            Language.GERMAN to "Schiff Rufen",
            Language.ENGLISH to "Call Ship",
            Language.SPANISH to "Llamar Nave",
            Language.FRENCH to "Appeler Navire",
            Language.ITALIAN to "Chiama Nave",
            Language.PORTUGUESE to "Chamar Navio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.disconnect" to mapOf(
            Language.GERMAN to "Trennen",
            Language.ENGLISH to "Disconnect",
            Language.SPANISH to "Desconectar",
            Language.FRENCH to "D\u00c3\u00a9connecter",
            Language.ITALIAN to "Disconnetti",
            Language.PORTUGUESE to "Desconectar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.slaves_connected" to mapOf(
            Language.GERMAN to "Verbundene Extensions",
            Language.ENGLISH to "Connected Extensions",
            Language.SPANISH to "Extensions Conectadas",
            Language.FRENCH to "Extensions Connect\u00c3\u00a9es",
            Language.ITALIAN to "Extensions Connesse",
            Language.PORTUGUESE to "Extensions Conectadas",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.permissions" to mapOf(
            Language.GERMAN to "Berechtigungen",
            Language.ENGLISH to "Permissions",
            Language.SPANISH to "Permisos",
            Language.FRENCH to "Autorisations",
            Language.ITALIAN to "Permessi",
            Language.PORTUGUESE to "Permiss\u00c3\u00b5es",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.allow_public_open" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "Public Open",
            Language.SPANISH to "Apertura P\u00c3\u00bablica",
            Language.FRENCH to "Ouverture Publique",
            Language.ITALIAN to "Apertura Pubblica",
            Language.PORTUGUESE to "Abertura P\u00c3\u00bablica",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.allow_public_edit" to mapOf(
            Language.GERMAN to "Ã–ffentlich Bearbeiten",
            Language.ENGLISH to "Public Edit",
            Language.SPANISH to "",
            Language.FRENCH to "\u00c3\u2030dition Publique",
            Language.ITALIAN to "Modifica Pubblica",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.allow_public_use" to mapOf(
            Language.GERMAN to "Ã–ffentlich Nutzen",
            Language.ENGLISH to "Public Use",
            Language.SPANISH to "Uso P\u00c3\u00bablico",
            Language.FRENCH to "Utilisation Publique",
            Language.ITALIAN to "Uso Pubblico",
            Language.PORTUGUESE to "Uso P\u00c3\u00bablico",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.allow_redstone" to mapOf(
            Language.GERMAN to "Redstone Erlauben",
            Language.ENGLISH to "Allow Redstone",
            Language.SPANISH to "Permitir Redstone",
            Language.FRENCH to "Autoriser Redstone",
            Language.ITALIAN to "Consenti Redstone",
            Language.PORTUGUESE to "Permitir Redstone",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.controller_name" to mapOf(
            Language.GERMAN to "Controller Name",
            Language.ENGLISH to "Controller Name",
            Language.SPANISH to "Nombre del Controller",
            Language.FRENCH to "Nom du Controller",
            Language.ITALIAN to "Nome del Controller",
            Language.PORTUGUESE to "Nome do Controller",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.offset_x" to mapOf(
            Language.GERMAN to "Offset X",
            Language.ENGLISH to "Offset X",
            Language.SPANISH to "Offset X",
            Language.FRENCH to "Offset X",
            Language.ITALIAN to "Offset X",
            Language.PORTUGUESE to "Offset X",
            Language.RUSSIAN to "Смещение X",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.offset_y" to mapOf(
            Language.GERMAN to "Offset Y",
            Language.ENGLISH to "Offset Y",
            Language.SPANISH to "Offset Y",
            Language.FRENCH to "Offset Y",
            Language.ITALIAN to "Offset Y",
            Language.PORTUGUESE to "Offset Y",
            Language.RUSSIAN to "Смещение Y",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.offset_z" to mapOf(
            Language.GERMAN to "Offset Z",
            Language.ENGLISH to "Offset Z",
            Language.SPANISH to "Offset Z",
            Language.FRENCH to "Offset Z",
            Language.ITALIAN to "Offset Z",
            Language.PORTUGUESE to "Offset Z",
            Language.RUSSIAN to "Смещение Z",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.rotation_yaw" to mapOf(
            Language.GERMAN to "Gieren",
            Language.ENGLISH to "",
            Language.SPANISH to "Guiñada",
            Language.FRENCH to "Lacet",
            Language.ITALIAN to "Imbardata",
            Language.PORTUGUESE to "Guinada",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.rotation_pitch" to mapOf(
            Language.GERMAN to "Nicken",
            Language.ENGLISH to "Pitch",
            Language.SPANISH to "Cabeceo",
            Language.FRENCH to "Tangage",
            Language.ITALIAN to "Beccheggio",
            Language.PORTUGUESE to "Arfagem",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.rotation_roll" to mapOf(
            Language.GERMAN to "Rollen",
            Language.ENGLISH to "Roll",
            Language.SPANISH to "Alabeo",
            Language.FRENCH to "Roulis",
            Language.ITALIAN to "Rollio",
            Language.PORTUGUESE to "Rolagem",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "hub.offset_rotation" to mapOf(
            Language.GERMAN to "Offset & Rotation:",
            Language.ENGLISH to "Offset & Rotation:",
            Language.SPANISH to "Offset & Rotación:",
            Language.FRENCH to "Offset & Rotation:",
            Language.ITALIAN to "Offset & Rotazione:",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "Смещение и Поворот:",
            Language.CHINESE to "",
            Language.JAPANESE to "オフセット & 回転:",
            Language.KOREAN to ""
        ),
        "error.no_permission" to mapOf(
            Language.GERMAN to "Keine Berechtigung!",
            Language.ENGLISH to "No Permission!",
            Language.SPANISH to "\u00c2\u00a1Sin Permiso!",
            Language.FRENCH to "Pas de Permission!",
            Language.ITALIAN to "Nessun Permesso!",
            Language.PORTUGUESE to "Sem Permiss\u00c3\u00a3o!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        )
    )

    /**
     * Get translation for key (with current language); returns the key itself when no entry exists
     */
    fun get(key: String, language: Language = SRSConfig.getCurrentLanguage()): String {
        val langMap = translations[key] ?: return key
        return langMap[language] ?: key
    }
}
